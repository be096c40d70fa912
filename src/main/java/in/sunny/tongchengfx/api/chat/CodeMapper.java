/*
 * Maps raw message codes to group codes and back: normalizeCode folds a code into its group, and
 * getRelatedTypes lists the raw codes whose normalized value is that group.
 */
package in.sunny.tongchengfx.api.chat;

/**
 * Code Mapper
 */
public final class CodeMapper {

    // several codes share one group code; codes not listed are returned unchanged
    public static long normalizeCode(long code) {
        // This test runs first, so -4 and -5 map to -50 here even though they are also the group
        // codes for -6 and -2; normalizeCode(-6) gives -4, but normalizeCode(-4) gives -50.
        if (-11 == code || -3 == code || -4 == code || -7 == code ||
                -5 == code || -8 == code || -9 == code) {
            return -50;
        } else if (-2 == code) {
            return -5;
        } else if (-6 == code) {
            return -4;
        } else if (-10 == code) {
            // -10 is its own group, matching the single-element array getRelatedTypes returns for
            // -10.
            return -10;
        } else {
            return code;
        }
    }

    // codes grouped under the given code, or null
    public static int[] getRelatedTypes(int dataType) {
        int[] relatedTypes = null;

        switch (dataType) {
            case -4: {
                relatedTypes = new int[]{-6};
                break;
            }
            case -5: {
                relatedTypes = new int[]{-2};
                break;
            }
            case -10: {
                relatedTypes = new int[]{-10};
                break;
            }
            case -50: {
                relatedTypes = new int[]{-11, -3, -4, -7, -5, -5, -8, -9};
                break;
            }
        }

        return relatedTypes;
    }

}
