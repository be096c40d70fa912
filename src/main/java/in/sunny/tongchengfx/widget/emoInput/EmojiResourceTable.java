/*
 * Builds a lookup from the UTF-8 bytes of an emoji to an Android raw resource id, filled entirely
 * in the constructor by a long series of put calls. Each key is a long literal whose value,
 * written in hex, is one byte sequence with the most significant byte first. Each value is the
 * boxed int id of a raw resource whose name ends in those same hex digits. The class extends a raw
 * HashMap, so callers look entries up through the inherited get, which returns Object and must be
 * cast to Integer. The code here never adds or removes anything after construction, but the
 * inherited public mutators stay open to any holder of the instance.
 */
package in.sunny.tongchengfx.widget.emoInput;

import in.sunny.tongchengfx.R;

import java.util.HashMap;

/**
 * Maps the UTF-8 bytes of an emoji, packed big-endian into a long, to its raw resource id.
 */
public final class EmojiResourceTable extends HashMap {
    
    /**
     * Package-private, so only classes in the same package can create a table, and each new
     * instance repeats every put and owns its own entries. Every literal carries the L suffix, so
     * keys autobox to Long, and a lookup must pass a Long. For example, get(14850234) with an int
     * argument boxes to Integer, and because Long.equals never matches an Integer, it returns null
     * even though that key is present.
     */
    EmojiResourceTable() {

        // Packing trace for F0 9F 98 84: 0xF0*2^24 + 0x9F*2^16 + 0x98*2^8 + 0x84 = 4026531840 +
        // 10420224 + 38912 + 132 = 4036991108, which is this key and also the resource suffix
        // f09f9884. Any four-byte key starting with 0xF0 is at least 4026531840, above
        // Integer.MAX_VALUE of 2147483647, so an int cannot hold these keys.
        this.put(4036991108L,Integer.valueOf(R.raw.emoji_f09f9884)); 
        // A key built in an int instead overflows: 4036991108 - 2^32 = -257976188, and widening
        // gives -257976188L, which matches nothing here. Each byte must also be taken unsigned, as
        // b & 0xFF, because Java's signed byte for 0xF0 is -16 and would corrupt the sum.
        this.put(4036991114L,Integer.valueOf(R.raw.emoji_f09f988a)); 
        this.put(4036991107L,Integer.valueOf(R.raw.emoji_f09f9883)); 
        // Three-byte trace for E2 98 BA: 226*65536 + 152*256 + 186 = 14811136 + 38912 + 186 =
        // 14850234. Three-byte keys with a nonzero first byte lie between 2^16 and 2^24 - 1, so
        // the key's size alone tells them apart from two-byte keys below 65536 and four-byte keys
        // of 2^24 or more.
        this.put(14850234L,Integer.valueOf(R.raw.emoji_e298ba)); 
        this.put(4036991113L,Integer.valueOf(R.raw.emoji_f09f9889)); 
        this.put(4036991117L,Integer.valueOf(R.raw.emoji_f09f988d)); 
        // HashMap.put replaces the value of a key that is already present, so if a key were
        // written twice, the later put would win without any error and size() would count it once.
        // Before adding an entry, check that its key does not already appear.
        this.put(4036991128L,Integer.valueOf(R.raw.emoji_f09f9898)); 
        this.put(4036991130L,Integer.valueOf(R.raw.emoji_f09f989a)); 
        // Each value is Integer.valueOf applied to an R.raw int field. Nothing here opens or
        // checks the resource, so a wrong id only surfaces when a caller uses it.
        this.put(4036991155L,Integer.valueOf(R.raw.emoji_f09f98b3)); 
        this.put(4036991116L,Integer.valueOf(R.raw.emoji_f09f988c)); 
        this.put(4036991105L,Integer.valueOf(R.raw.emoji_f09f9881)); 
        // Integer.valueOf never returns null, so no value in this map is null. A null from get
        // therefore always means the key is absent, and a caller that unboxes the result without
        // checking gets a NullPointerException for any unlisted sequence.
        this.put(4036991132L,Integer.valueOf(R.raw.emoji_f09f989c)); 
        this.put(4036991133L,Integer.valueOf(R.raw.emoji_f09f989d)); 
        this.put(4036991122L,Integer.valueOf(R.raw.emoji_f09f9892)); 
        this.put(4036991119L,Integer.valueOf(R.raw.emoji_f09f988f)); 
        // The keys within a run are not in numeric order; here 4036991123 comes after 4036991119
        // but before 4036991124 and 4036991134. Iterating a HashMap follows its hash buckets, not
        // the order of these puts, so nothing can recover the written order from the map.
        this.put(4036991123L,Integer.valueOf(R.raw.emoji_f09f9893)); 
        this.put(4036991124L,Integer.valueOf(R.raw.emoji_f09f9894)); 
        this.put(4036991134L,Integer.valueOf(R.raw.emoji_f09f989e)); 
        this.put(4036991126L,Integer.valueOf(R.raw.emoji_f09f9896)); 
        this.put(4036991141L,Integer.valueOf(R.raw.emoji_f09f98a5)); 
        this.put(4036991152L,Integer.valueOf(R.raw.emoji_f09f98b0)); 
        this.put(4036991144L,Integer.valueOf(R.raw.emoji_f09f98a8)); 
        this.put(4036991139L,Integer.valueOf(R.raw.emoji_f09f98a3)); 
        this.put(4036991138L,Integer.valueOf(R.raw.emoji_f09f98a2)); 
        this.put(4036991149L,Integer.valueOf(R.raw.emoji_f09f98ad)); 
        this.put(4036991106L,Integer.valueOf(R.raw.emoji_f09f9882)); 
        this.put(4036991154L,Integer.valueOf(R.raw.emoji_f09f98b2)); 
        this.put(4036991153L,Integer.valueOf(R.raw.emoji_f09f98b1)); 
        this.put(4036991136L,Integer.valueOf(R.raw.emoji_f09f98a0)); 
        this.put(4036991137L,Integer.valueOf(R.raw.emoji_f09f98a1)); 
        this.put(4036991146L,Integer.valueOf(R.raw.emoji_f09f98aa)); 
        this.put(4036991159L,Integer.valueOf(R.raw.emoji_f09f98b7)); 
 
        // Trace for F0 9F 91 BF: 4036952064 + 145*256 + 191 = 4036952064 + 37120 + 191 =
        // 4036989375. The leading F0 9F always contributes 4036952064, so keys that share those
        // bytes differ only in the last two bytes, 0x91BF here.
        this.put(4036989375L,Integer.valueOf(R.raw.emoji_f09f91bf)); 
        this.put(4036989373L,Integer.valueOf(R.raw.emoji_f09f91bd)); 
 
        this.put(4036989595L,Integer.valueOf(R.raw.emoji_f09f929b)); 
        this.put(4036989593L,Integer.valueOf(R.raw.emoji_f09f9299)); 
        this.put(4036989596L,Integer.valueOf(R.raw.emoji_f09f929c)); 
        this.put(4036989591L,Integer.valueOf(R.raw.emoji_f09f9297)); 
        this.put(4036989594L,Integer.valueOf(R.raw.emoji_f09f929a)); 
        // Trace for E2 9D A4: 14811136 + 157*256 + 164 = 14811136 + 40192 + 164 = 14851492. Every
        // key starting with E2 shares the base 14811136 from its first byte.
        this.put(14851492L,Integer.valueOf(R.raw.emoji_e29da4)); 
        this.put(4036989588L,Integer.valueOf(R.raw.emoji_f09f9294)); 
        this.put(4036989587L,Integer.valueOf(R.raw.emoji_f09f9293)); 
        this.put(4036989592L,Integer.valueOf(R.raw.emoji_f09f9298)); 
        this.put(14851240L,Integer.valueOf(R.raw.emoji_e29ca8)); 
 
        // Trace for F0 9F 8C 9F: 4036952064 + 140*256 + 159 = 4036952064 + 35840 + 159 =
        // 4036988063, matching the suffix f09f8c9f.
        this.put(4036988063L,Integer.valueOf(R.raw.emoji_f09f8c9f)); 

        // The blank lines between runs only separate source text. The map stores no grouping, so
        // no lookup can ask for one run's entries.
        this.put(4036989602L,Integer.valueOf(R.raw.emoji_f09f92a2)); 
        this.put(14851477L,Integer.valueOf(R.raw.emoji_e29d95)); 
        this.put(14851476L,Integer.valueOf(R.raw.emoji_e29d94)); 
        this.put(4036989604L,Integer.valueOf(R.raw.emoji_f09f92a4)); 
        this.put(4036989608L,Integer.valueOf(R.raw.emoji_f09f92a8)); 
        this.put(4036989606L,Integer.valueOf(R.raw.emoji_f09f92a6)); 
 
        this.put(4036988598L,Integer.valueOf(R.raw.emoji_f09f8eb6)); 
        this.put(4036988597L,Integer.valueOf(R.raw.emoji_f09f8eb5)); 
 
        this.put(4036990117L,Integer.valueOf(R.raw.emoji_f09f94a5)); 
 
        this.put(4036989609L,Integer.valueOf(R.raw.emoji_f09f92a9)); 
 
        this.put(4036989325L,Integer.valueOf(R.raw.emoji_f09f918d)); 
        this.put(4036989326L,Integer.valueOf(R.raw.emoji_f09f918e)); 
        this.put(4036989324L,Integer.valueOf(R.raw.emoji_f09f918c)); 
        this.put(4036989322L,Integer.valueOf(R.raw.emoji_f09f918a)); 
 
        // Three-byte keys can sit between four-byte keys in the written order. For instance,
        // 14851210 is 0xE29C8A: 14811136 + 156*256 + 138 = 14811136 + 39936 + 138. Lookup depends
        // only on the key value, never on where its put appears.
        this.put(14851210L,Integer.valueOf(R.raw.emoji_e29c8a)); 
        this.put(14851212L,Integer.valueOf(R.raw.emoji_e29c8c)); 
        this.put(4036989323L,Integer.valueOf(R.raw.emoji_f09f918b)); 
        // Keys 14851210, 14851212 and 14851211 are 0xE29C8A, 0xE29C8C and 0xE29C8B. Only the low
        // byte changes, so neighbours differ by exactly one even though they are written out of
        // order.
        this.put(14851211L,Integer.valueOf(R.raw.emoji_e29c8b)); 
        this.put(4036989328L,Integer.valueOf(R.raw.emoji_f09f9190)); 
        this.put(4036989318L,Integer.valueOf(R.raw.emoji_f09f9186)); 
        this.put(4036989319L,Integer.valueOf(R.raw.emoji_f09f9187)); 
        this.put(4036989321L,Integer.valueOf(R.raw.emoji_f09f9189)); 
        this.put(4036989320L,Integer.valueOf(R.raw.emoji_f09f9188)); 

        this.put(4036991372L,Integer.valueOf(R.raw.emoji_f09f998c)); 
        this.put(4036991375L,Integer.valueOf(R.raw.emoji_f09f998f)); 
        this.put(14850205L,Integer.valueOf(R.raw.emoji_e2989d)); 
        this.put(4036989327L,Integer.valueOf(R.raw.emoji_f09f918f)); 
        this.put(4036989610L,Integer.valueOf(R.raw.emoji_f09f92aa)); 
 
        this.put(4036991670L,Integer.valueOf(R.raw.emoji_f09f9ab6)); 

        this.put(4036988803L,Integer.valueOf(R.raw.emoji_f09f8f83)); 

        this.put(4036989355L,Integer.valueOf(R.raw.emoji_f09f91ab)); 
        this.put(4036989571L,Integer.valueOf(R.raw.emoji_f09f9283)); 
        this.put(4036989359L,Integer.valueOf(R.raw.emoji_f09f91af)); 
 
        this.put(4036991366L,Integer.valueOf(R.raw.emoji_f09f9986)); 
        this.put(4036991365L,Integer.valueOf(R.raw.emoji_f09f9985)); 
 
        this.put(4036989569L,Integer.valueOf(R.raw.emoji_f09f9281)); 
 
        this.put(4036991367L,Integer.valueOf(R.raw.emoji_f09f9987)); 
 
        this.put(4036989583L,Integer.valueOf(R.raw.emoji_f09f928f)); 
 
        this.put(4036989585L,Integer.valueOf(R.raw.emoji_f09f9291)); 

        this.put(4036989574L,Integer.valueOf(R.raw.emoji_f09f9286)); 
        this.put(4036989575L,Integer.valueOf(R.raw.emoji_f09f9287)); 
        this.put(4036989573L,Integer.valueOf(R.raw.emoji_f09f9285)); 

        // Runs of keys that differ by one, such as 4036989350 to 4036989353 (suffixes f09f91a6 to
        // f09f91a9), share their first three bytes and differ only in the last byte's value.
        this.put(4036989350L,Integer.valueOf(R.raw.emoji_f09f91a6)); 
        this.put(4036989351L,Integer.valueOf(R.raw.emoji_f09f91a7)); 
        this.put(4036989353L,Integer.valueOf(R.raw.emoji_f09f91a9)); 
        this.put(4036989352L,Integer.valueOf(R.raw.emoji_f09f91a8)); 
        this.put(4036989366L,Integer.valueOf(R.raw.emoji_f09f91b6)); 
        this.put(4036989365L,Integer.valueOf(R.raw.emoji_f09f91b5)); 
        this.put(4036989364L,Integer.valueOf(R.raw.emoji_f09f91b4)); 
        this.put(4036989361L,Integer.valueOf(R.raw.emoji_f09f91b1)); 
        this.put(4036989362L,Integer.valueOf(R.raw.emoji_f09f91b2)); 
        this.put(4036989363L,Integer.valueOf(R.raw.emoji_f09f91b3)); 
        this.put(4036989367L,Integer.valueOf(R.raw.emoji_f09f91b7)); 
        this.put(4036989358L,Integer.valueOf(R.raw.emoji_f09f91ae)); 
        this.put(4036989372L,Integer.valueOf(R.raw.emoji_f09f91bc)); 
        this.put(4036989368L,Integer.valueOf(R.raw.emoji_f09f91b8)); 

        this.put(4036989570L,Integer.valueOf(R.raw.emoji_f09f9282)); 
        // A final byte of 0x80 adds exactly 128: 4036952064 + 0x92*256 + 0x80 = 4036952064 + 37376
        // + 128 = 4036989568.
        this.put(4036989568L,Integer.valueOf(R.raw.emoji_f09f9280)); 
        this.put(4036989347L,Integer.valueOf(R.raw.emoji_f09f91a3)); 

        this.put(4036989579L,Integer.valueOf(R.raw.emoji_f09f928b)); 

        this.put(4036989316L,Integer.valueOf(R.raw.emoji_f09f9184)); 
        this.put(4036989314L,Integer.valueOf(R.raw.emoji_f09f9182)); 
        this.put(4036989312L,Integer.valueOf(R.raw.emoji_f09f9180)); 
        this.put(4036989315L,Integer.valueOf(R.raw.emoji_f09f9183)); 

        this.put(4036988557L,Integer.valueOf(R.raw.emoji_f09f8e8d)); 
 
        this.put(4036989597L,Integer.valueOf(R.raw.emoji_f09f929d)); 

        this.put(4036988558L,Integer.valueOf(R.raw.emoji_f09f8e8e)); 
        this.put(4036988562L,Integer.valueOf(R.raw.emoji_f09f8e92)); 
        this.put(4036988563L,Integer.valueOf(R.raw.emoji_f09f8e93)); 
        this.put(4036988559L,Integer.valueOf(R.raw.emoji_f09f8e8f)); 
        this.put(4036988550L,Integer.valueOf(R.raw.emoji_f09f8e86)); 
        this.put(4036988551L,Integer.valueOf(R.raw.emoji_f09f8e87)); 
        this.put(4036988560L,Integer.valueOf(R.raw.emoji_f09f8e90)); 
        this.put(4036988561L,Integer.valueOf(R.raw.emoji_f09f8e91)); 
 
        this.put(4036988547L,Integer.valueOf(R.raw.emoji_f09f8e83)); 
 
        this.put(4036989371L,Integer.valueOf(R.raw.emoji_f09f91bb)); 

        this.put(4036988549L,Integer.valueOf(R.raw.emoji_f09f8e85)); 
        this.put(4036988548L,Integer.valueOf(R.raw.emoji_f09f8e84)); 

        this.put(4036988545L,Integer.valueOf(R.raw.emoji_f09f8e81)); 
 
        this.put(4036990100L,Integer.valueOf(R.raw.emoji_f09f9494)); 
 
        this.put(4036988553L,Integer.valueOf(R.raw.emoji_f09f8e89)); 
        this.put(4036988552L,Integer.valueOf(R.raw.emoji_f09f8e88)); 
 
        this.put(4036989631L,Integer.valueOf(R.raw.emoji_f09f92bf)); 
 
        this.put(4036989824L,Integer.valueOf(R.raw.emoji_f09f9380)); 

        this.put(4036989879L,Integer.valueOf(R.raw.emoji_f09f93b7)); 
        this.put(4036988581L,Integer.valueOf(R.raw.emoji_f09f8ea5)); 
        this.put(4036989627L,Integer.valueOf(R.raw.emoji_f09f92bb)); 
        this.put(4036989882L,Integer.valueOf(R.raw.emoji_f09f93ba)); 

        this.put(4036989873L,Integer.valueOf(R.raw.emoji_f09f93b1)); 
        this.put(4036989856L,Integer.valueOf(R.raw.emoji_f09f93a0)); 
        // Single three-byte keys can appear among long four-byte runs. Here 14850190 is 0xE2988E:
        // 14811136 + 152*256 + 142 = 14811136 + 38912 + 142.
        this.put(14850190L,Integer.valueOf(R.raw.emoji_e2988e)); 
        this.put(4036989629L,Integer.valueOf(R.raw.emoji_f09f92bd)); 
        this.put(4036989884L,Integer.valueOf(R.raw.emoji_f09f93bc)); 
        this.put(4036990090L,Integer.valueOf(R.raw.emoji_f09f948a)); 
        this.put(4036989858L,Integer.valueOf(R.raw.emoji_f09f93a2)); 
        this.put(4036989859L,Integer.valueOf(R.raw.emoji_f09f93a3)); 
        this.put(4036989883L,Integer.valueOf(R.raw.emoji_f09f93bb)); 
        this.put(4036989857L,Integer.valueOf(R.raw.emoji_f09f93a1)); 
        this.put(14851775L,Integer.valueOf(R.raw.emoji_e29ebf)); 
        this.put(4036990093L,Integer.valueOf(R.raw.emoji_f09f948d)); 
        this.put(4036990099L,Integer.valueOf(R.raw.emoji_f09f9493)); 
        this.put(4036990098L,Integer.valueOf(R.raw.emoji_f09f9492)); 
        this.put(4036990097L,Integer.valueOf(R.raw.emoji_f09f9491)); 
        this.put(14851202L,Integer.valueOf(R.raw.emoji_e29c82)); 
        this.put(4036990120L,Integer.valueOf(R.raw.emoji_f09f94a8)); 
        this.put(4036989601L,Integer.valueOf(R.raw.emoji_f09f92a1)); 
        this.put(4036989874L,Integer.valueOf(R.raw.emoji_f09f93b2)); 
        this.put(4036989865L,Integer.valueOf(R.raw.emoji_f09f93a9)); 
        this.put(4036989867L,Integer.valueOf(R.raw.emoji_f09f93ab)); 
        this.put(4036989870L,Integer.valueOf(R.raw.emoji_f09f93ae)); 

        this.put(4036991872L,Integer.valueOf(R.raw.emoji_f09f9b80)); 
 
        this.put(4036991677L,Integer.valueOf(R.raw.emoji_f09f9abd)); 

        this.put(4036989626L,Integer.valueOf(R.raw.emoji_f09f92ba)); 

        this.put(4036989616L,Integer.valueOf(R.raw.emoji_f09f92b0)); 
 
        this.put(4036990129L,Integer.valueOf(R.raw.emoji_f09f94b1)); 

        this.put(4036991660L,Integer.valueOf(R.raw.emoji_f09f9aac)); 
 
        this.put(4036989603L,Integer.valueOf(R.raw.emoji_f09f92a3)); 

        this.put(4036990123L,Integer.valueOf(R.raw.emoji_f09f94ab)); 
 
        this.put(4036989578L,Integer.valueOf(R.raw.emoji_f09f928a)); 
 
        this.put(4036989577L,Integer.valueOf(R.raw.emoji_f09f9289)); 

        this.put(4036988808L,Integer.valueOf(R.raw.emoji_f09f8f88)); 
        this.put(4036988800L,Integer.valueOf(R.raw.emoji_f09f8f80)); 

        // Keys 14850749 and 14850750 are 0xE29ABD and 0xE29ABE: 14811136 + 154*256 = 14850560,
        // plus 189 and 190 respectively.
        this.put(14850749L,Integer.valueOf(R.raw.emoji_e29abd)); 
 
        this.put(14850750L,Integer.valueOf(R.raw.emoji_e29abe)); 

        this.put(4036988606L,Integer.valueOf(R.raw.emoji_f09f8ebe)); 
 
        this.put(14850995L,Integer.valueOf(R.raw.emoji_e29bb3)); 
 
        this.put(4036988593L,Integer.valueOf(R.raw.emoji_f09f8eb1)); 
        this.put(4036988810L,Integer.valueOf(R.raw.emoji_f09f8f8a)); 
        this.put(4036988804L,Integer.valueOf(R.raw.emoji_f09f8f84)); 
        this.put(4036988607L,Integer.valueOf(R.raw.emoji_f09f8ebf)); 
        this.put(14850464L,Integer.valueOf(R.raw.emoji_e299a0)); 
        this.put(14850469L,Integer.valueOf(R.raw.emoji_e299a5)); 
        this.put(14850467L,Integer.valueOf(R.raw.emoji_e299a3)); 
        this.put(14850470L,Integer.valueOf(R.raw.emoji_e299a6)); 
        this.put(4036988806L,Integer.valueOf(R.raw.emoji_f09f8f86)); 

        this.put(4036989374L,Integer.valueOf(R.raw.emoji_f09f91be)); 
 
        this.put(4036988591L,Integer.valueOf(R.raw.emoji_f09f8eaf)); 
 
        // Trace for F0 9F 80 84: 4036952064 + 128*256 + 132 = 4036952064 + 32768 + 132 =
        // 4036984964, the suffix f09f8084.
        this.put(4036984964L,Integer.valueOf(R.raw.emoji_f09f8084)); 

        this.put(4036988588L,Integer.valueOf(R.raw.emoji_f09f8eac)); 
        this.put(4036989853L,Integer.valueOf(R.raw.emoji_f09f939d)); 
        this.put(4036989846L,Integer.valueOf(R.raw.emoji_f09f9396)); 
        this.put(4036988584L,Integer.valueOf(R.raw.emoji_f09f8ea8)); 
        this.put(4036988580L,Integer.valueOf(R.raw.emoji_f09f8ea4)); 
        this.put(4036988583L,Integer.valueOf(R.raw.emoji_f09f8ea7)); 

        this.put(4036988602L,Integer.valueOf(R.raw.emoji_f09f8eba)); 
        this.put(4036988599L,Integer.valueOf(R.raw.emoji_f09f8eb7)); 
 
        this.put(4036988600L,Integer.valueOf(R.raw.emoji_f09f8eb8)); 
        // Trace for E3 80 BD: 227*65536 + 128*256 + 189 = 14876672 + 32768 + 189 = 14909629. A
        // first byte of E3 instead of E2 raises the base by 65536.
        this.put(14909629L,Integer.valueOf(R.raw.emoji_e380bd)); 
        this.put(4036989343L,Integer.valueOf(R.raw.emoji_f09f919f)); 
        this.put(4036989345L,Integer.valueOf(R.raw.emoji_f09f91a1)); 
        this.put(4036989344L,Integer.valueOf(R.raw.emoji_f09f91a0)); 
        this.put(4036989346L,Integer.valueOf(R.raw.emoji_f09f91a2)); 
        this.put(4036989333L,Integer.valueOf(R.raw.emoji_f09f9195)); 
        this.put(4036989332L,Integer.valueOf(R.raw.emoji_f09f9194)); 
        this.put(4036989335L,Integer.valueOf(R.raw.emoji_f09f9197)); 
        this.put(4036989336L,Integer.valueOf(R.raw.emoji_f09f9198)); 
        this.put(4036989337L,Integer.valueOf(R.raw.emoji_f09f9199)); 
 
        this.put(4036988544L,Integer.valueOf(R.raw.emoji_f09f8e80)); 
 
        this.put(4036988585L,Integer.valueOf(R.raw.emoji_f09f8ea9)); 
 
        this.put(4036989329L,Integer.valueOf(R.raw.emoji_f09f9191)); 
        this.put(4036989330L,Integer.valueOf(R.raw.emoji_f09f9192)); 
 
        this.put(4036988034L,Integer.valueOf(R.raw.emoji_f09f8c82)); 

        this.put(4036989628L,Integer.valueOf(R.raw.emoji_f09f92bc)); 
 
        this.put(4036989340L,Integer.valueOf(R.raw.emoji_f09f919c)); 

        this.put(4036989572L,Integer.valueOf(R.raw.emoji_f09f9284)); 
        this.put(4036989581L,Integer.valueOf(R.raw.emoji_f09f928d)); 
        this.put(4036989582L,Integer.valueOf(R.raw.emoji_f09f928e)); 
 
        this.put(14850197L,Integer.valueOf(R.raw.emoji_e29895)); 

        this.put(4036988341L,Integer.valueOf(R.raw.emoji_f09f8db5)); 

        this.put(4036988346L,Integer.valueOf(R.raw.emoji_f09f8dba)); 
        this.put(4036988347L,Integer.valueOf(R.raw.emoji_f09f8dbb)); 
        this.put(4036988344L,Integer.valueOf(R.raw.emoji_f09f8db8)); 
        this.put(4036988342L,Integer.valueOf(R.raw.emoji_f09f8db6)); 
        this.put(4036988340L,Integer.valueOf(R.raw.emoji_f09f8db4)); 

        this.put(4036988308L,Integer.valueOf(R.raw.emoji_f09f8d94)); 
 
        this.put(4036988319L,Integer.valueOf(R.raw.emoji_f09f8d9f)); 

        this.put(4036988317L,Integer.valueOf(R.raw.emoji_f09f8d9d)); 
        this.put(4036988315L,Integer.valueOf(R.raw.emoji_f09f8d9b)); 

        this.put(4036988337L,Integer.valueOf(R.raw.emoji_f09f8db1)); 

        this.put(4036988323L,Integer.valueOf(R.raw.emoji_f09f8da3)); 

        this.put(4036988313L,Integer.valueOf(R.raw.emoji_f09f8d99)); 

        this.put(4036988312L,Integer.valueOf(R.raw.emoji_f09f8d98)); 

        this.put(4036988314L,Integer.valueOf(R.raw.emoji_f09f8d9a)); 
        this.put(4036988316L,Integer.valueOf(R.raw.emoji_f09f8d9c)); 
        this.put(4036988338L,Integer.valueOf(R.raw.emoji_f09f8db2)); 
 
        this.put(4036988318L,Integer.valueOf(R.raw.emoji_f09f8d9e)); 
 
        this.put(4036988339L,Integer.valueOf(R.raw.emoji_f09f8db3)); 
 
        this.put(4036988322L,Integer.valueOf(R.raw.emoji_f09f8da2)); 
        this.put(4036988321L,Integer.valueOf(R.raw.emoji_f09f8da1)); 
        this.put(4036988326L,Integer.valueOf(R.raw.emoji_f09f8da6)); 
 
        this.put(4036988327L,Integer.valueOf(R.raw.emoji_f09f8da7)); 
        this.put(4036988546L,Integer.valueOf(R.raw.emoji_f09f8e82)); 
        this.put(4036988336L,Integer.valueOf(R.raw.emoji_f09f8db0)); 
        this.put(4036988302L,Integer.valueOf(R.raw.emoji_f09f8d8e)); 
        this.put(4036988298L,Integer.valueOf(R.raw.emoji_f09f8d8a)); 
        this.put(4036988297L,Integer.valueOf(R.raw.emoji_f09f8d89)); 
        this.put(4036988307L,Integer.valueOf(R.raw.emoji_f09f8d93)); 
        this.put(4036988294L,Integer.valueOf(R.raw.emoji_f09f8d86)); 
        this.put(4036988293L,Integer.valueOf(R.raw.emoji_f09f8d85)); 
        // Keys 14850176 and 14850177 are 0xE29880 and 0xE29881, the base 14811136 + 152*256 =
        // 14850048 plus 128 and 129.
        this.put(14850176L,Integer.valueOf(R.raw.emoji_e29880)); 
        this.put(14850196L,Integer.valueOf(R.raw.emoji_e29894)); 
        this.put(14850177L,Integer.valueOf(R.raw.emoji_e29881)); 
        this.put(14850948L,Integer.valueOf(R.raw.emoji_e29b84)); 
        this.put(4036988057L,Integer.valueOf(R.raw.emoji_f09f8c99)); 
        this.put(14850721L,Integer.valueOf(R.raw.emoji_e29aa1)); 
        this.put(4036988032L,Integer.valueOf(R.raw.emoji_f09f8c80)); 
        this.put(4036988042L,Integer.valueOf(R.raw.emoji_f09f8c8a)); 

        this.put(4036989105L,Integer.valueOf(R.raw.emoji_f09f90b1)); 

        this.put(4036989110L,Integer.valueOf(R.raw.emoji_f09f90b6)); 

        this.put(4036989101L,Integer.valueOf(R.raw.emoji_f09f90ad)); 
        this.put(4036989113L,Integer.valueOf(R.raw.emoji_f09f90b9)); 

        this.put(4036989104L,Integer.valueOf(R.raw.emoji_f09f90b0)); 

        this.put(4036989114L,Integer.valueOf(R.raw.emoji_f09f90ba)); 

        this.put(4036989112L,Integer.valueOf(R.raw.emoji_f09f90b8)); 

        this.put(4036989103L,Integer.valueOf(R.raw.emoji_f09f90af)); 
        this.put(4036989096L,Integer.valueOf(R.raw.emoji_f09f90a8)); 
        this.put(4036989115L,Integer.valueOf(R.raw.emoji_f09f90bb)); 
        this.put(4036989111L,Integer.valueOf(R.raw.emoji_f09f90b7)); 

        this.put(4036989102L,Integer.valueOf(R.raw.emoji_f09f90ae)); 
        this.put(4036989079L,Integer.valueOf(R.raw.emoji_f09f9097)); 
        this.put(4036989109L,Integer.valueOf(R.raw.emoji_f09f90b5)); 

        this.put(4036989074L,Integer.valueOf(R.raw.emoji_f09f9092)); 

        this.put(4036989108L,Integer.valueOf(R.raw.emoji_f09f90b4)); 
        this.put(4036989070L,Integer.valueOf(R.raw.emoji_f09f908e)); 
        this.put(4036989099L,Integer.valueOf(R.raw.emoji_f09f90ab)); 
        this.put(4036989073L,Integer.valueOf(R.raw.emoji_f09f9091)); 

        this.put(4036989080L,Integer.valueOf(R.raw.emoji_f09f9098)); 

        this.put(4036989069L,Integer.valueOf(R.raw.emoji_f09f908d)); 
        this.put(4036989094L,Integer.valueOf(R.raw.emoji_f09f90a6)); 
        this.put(4036989092L,Integer.valueOf(R.raw.emoji_f09f90a4)); 
        this.put(4036989076L,Integer.valueOf(R.raw.emoji_f09f9094)); 

        this.put(4036989095L,Integer.valueOf(R.raw.emoji_f09f90a7)); 
        this.put(4036989083L,Integer.valueOf(R.raw.emoji_f09f909b)); 
        this.put(4036989081L,Integer.valueOf(R.raw.emoji_f09f9099)); 
        this.put(4036989088L,Integer.valueOf(R.raw.emoji_f09f90a0)); 
        this.put(4036989087L,Integer.valueOf(R.raw.emoji_f09f909f)); 
        this.put(4036989107L,Integer.valueOf(R.raw.emoji_f09f90b3)); 
        this.put(4036989100L,Integer.valueOf(R.raw.emoji_f09f90ac)); 
        this.put(4036989584L,Integer.valueOf(R.raw.emoji_f09f9290)); 
        this.put(4036988088L,Integer.valueOf(R.raw.emoji_f09f8cb8)); 
        this.put(4036988087L,Integer.valueOf(R.raw.emoji_f09f8cb7)); 

        this.put(4036988288L,Integer.valueOf(R.raw.emoji_f09f8d80)); 

        this.put(4036988089L,Integer.valueOf(R.raw.emoji_f09f8cb9)); 

        this.put(4036988091L,Integer.valueOf(R.raw.emoji_f09f8cbb)); 
        this.put(4036988090L,Integer.valueOf(R.raw.emoji_f09f8cba)); 

        this.put(4036988289L,Integer.valueOf(R.raw.emoji_f09f8d81)); 

        this.put(4036988291L,Integer.valueOf(R.raw.emoji_f09f8d83)); 
        this.put(4036988290L,Integer.valueOf(R.raw.emoji_f09f8d82)); 

        this.put(4036988084L,Integer.valueOf(R.raw.emoji_f09f8cb4)); 

        this.put(4036988085L,Integer.valueOf(R.raw.emoji_f09f8cb5)); 
        this.put(4036988094L,Integer.valueOf(R.raw.emoji_f09f8cbe)); 
        this.put(4036989082L,Integer.valueOf(R.raw.emoji_f09f909a)); 
        // A four-byte key whose first byte is below 0x80: 0x31E283A3 = 49*16777216 + 226*65536 +
        // 131*256 + 163 = 822083584 + 14811136 + 33536 + 163 = 836928419. This value would fit in
        // an int, but the L suffix still makes it a Long key. Its four bytes span more than one
        // UTF-8 sequence, so a lookup must pack all four together.
        this.put(836928419L,Integer.valueOf(R.raw.emoji_31e283a3)); 
        // Successive keys in this run differ only in the first byte, so each is 2^24 = 16777216
        // above the last: 853705635 - 836928419 = 16777216.
        this.put(853705635L,Integer.valueOf(R.raw.emoji_32e283a3)); 
        this.put(870482851L,Integer.valueOf(R.raw.emoji_33e283a3)); 
        this.put(887260067L,Integer.valueOf(R.raw.emoji_34e283a3)); 
        this.put(904037283L,Integer.valueOf(R.raw.emoji_35e283a3)); 
        this.put(920814499L,Integer.valueOf(R.raw.emoji_36e283a3)); 
        this.put(937591715L,Integer.valueOf(R.raw.emoji_37e283a3)); 
        this.put(954368931L,Integer.valueOf(R.raw.emoji_38e283a3)); 
        this.put(971146147L,Integer.valueOf(R.raw.emoji_39e283a3)); 
        // First byte 0x30, one step below 0x31, so the key is 836928419 - 16777216 = 820151203.
        // This shows the run is not written in numeric order.
        this.put(820151203L,Integer.valueOf(R.raw.emoji_30e283a3)); 
        // First byte 0x23: 35*16777216 + 14811136 + 33536 + 163 = 587202560 + 14844835 =
        // 602047395.
        this.put(602047395L,Integer.valueOf(R.raw.emoji_23e283a3)); 
        // Trace for E2 AC 86: 14811136 + 172*256 + 134 = 14811136 + 44032 + 134 = 14855302. The
        // next two keys add one and subtract one from it.
        this.put(14855302L,Integer.valueOf(R.raw.emoji_e2ac86)); 
        this.put(14855303L,Integer.valueOf(R.raw.emoji_e2ac87)); 
        this.put(14855301L,Integer.valueOf(R.raw.emoji_e2ac85)); 
        this.put(14851745L,Integer.valueOf(R.raw.emoji_e29ea1)); 
        // Trace for E2 86 97: 14811136 + 134*256 + 151 = 14845591. Compare this with the four-byte
        // key for F0 9F 86 97 further on, which shares the last two bytes but is far larger, so
        // keys of different lengths never collide.
        this.put(14845591L,Integer.valueOf(R.raw.emoji_e28697)); 
        this.put(14845590L,Integer.valueOf(R.raw.emoji_e28696)); 
        this.put(14845592L,Integer.valueOf(R.raw.emoji_e28698)); 
        this.put(14845593L,Integer.valueOf(R.raw.emoji_e28699)); 
        this.put(14849920L,Integer.valueOf(R.raw.emoji_e29780)); 
        this.put(14849718L,Integer.valueOf(R.raw.emoji_e296b6)); 
        this.put(14847914L,Integer.valueOf(R.raw.emoji_e28faa)); 
        this.put(14847913L,Integer.valueOf(R.raw.emoji_e28fa9)); 
 
        // Trace for F0 9F 86 97: 4036952064 + 34304 + 151 = 4036986519, against 14845591 for the
        // three-byte E2 86 97.
        this.put(4036986519L,Integer.valueOf(R.raw.emoji_f09f8697)); 


        this.put(4036986517L,Integer.valueOf(R.raw.emoji_f09f8695)); 

        this.put(4036990109L,Integer.valueOf(R.raw.emoji_f09f949d)); 

        this.put(4036986521L,Integer.valueOf(R.raw.emoji_f09f8699)); 

        this.put(4036986514L,Integer.valueOf(R.raw.emoji_f09f8692)); 

        this.put(4036988582L,Integer.valueOf(R.raw.emoji_f09f8ea6)); 

        // Trace for F0 9F 88 81: 4036952064 + 136*256 + 129 = 4036952064 + 34816 + 129 =
        // 4036987009.
        this.put(4036987009L,Integer.valueOf(R.raw.emoji_f09f8881)); 

        this.put(4036989878L,Integer.valueOf(R.raw.emoji_f09f93b6)); 

        this.put(4036987061L,Integer.valueOf(R.raw.emoji_f09f88b5)); 
        this.put(4036987059L,Integer.valueOf(R.raw.emoji_f09f88b3)); 
        this.put(4036987280L,Integer.valueOf(R.raw.emoji_f09f8990)); 
        this.put(4036987065L,Integer.valueOf(R.raw.emoji_f09f88b9)); 
        this.put(4036987055L,Integer.valueOf(R.raw.emoji_f09f88af)); 
        this.put(4036987066L,Integer.valueOf(R.raw.emoji_f09f88ba)); 
        this.put(4036987062L,Integer.valueOf(R.raw.emoji_f09f88b6)); 
        this.put(4036987034L,Integer.valueOf(R.raw.emoji_f09f889a)); 
        this.put(4036987063L,Integer.valueOf(R.raw.emoji_f09f88b7)); 
        this.put(4036987064L,Integer.valueOf(R.raw.emoji_f09f88b8)); 
        this.put(4036987010L,Integer.valueOf(R.raw.emoji_f09f8882)); 

        this.put(4036991675L,Integer.valueOf(R.raw.emoji_f09f9abb)); 
        this.put(4036991673L,Integer.valueOf(R.raw.emoji_f09f9ab9)); 
        this.put(4036991674L,Integer.valueOf(R.raw.emoji_f09f9aba)); 
        this.put(4036991676L,Integer.valueOf(R.raw.emoji_f09f9abc)); 
        this.put(4036991661L,Integer.valueOf(R.raw.emoji_f09f9aad)); 
        // Trace for F0 9F 85 BF: 4036952064 + 133*256 + 191 = 4036952064 + 34048 + 191 =
        // 4036986303.
        this.put(4036986303L,Integer.valueOf(R.raw.emoji_f09f85bf)); 
        this.put(14850495L,Integer.valueOf(R.raw.emoji_e299bf)); 
        this.put(4036991623L,Integer.valueOf(R.raw.emoji_f09f9a87)); 
        this.put(4036991678L,Integer.valueOf(R.raw.emoji_f09f9abe)); 

        // Trace for E3 8A 99: 14876672 + 138*256 + 153 = 14876672 + 35328 + 153 = 14912153. It
        // shares the E3 base with the earlier key 14909629.
        this.put(14912153L,Integer.valueOf(R.raw.emoji_e38a99)); 
        this.put(14912151L,Integer.valueOf(R.raw.emoji_e38a97)); 
        this.put(4036990110L,Integer.valueOf(R.raw.emoji_f09f949e)); 

        this.put(4036986516L,Integer.valueOf(R.raw.emoji_f09f8694)); 
 
        this.put(14851251L,Integer.valueOf(R.raw.emoji_e29cb3)); 
        this.put(14851252L,Integer.valueOf(R.raw.emoji_e29cb4)); 
        this.put(4036989599L,Integer.valueOf(R.raw.emoji_f09f929f)); 
        this.put(4036986522L,Integer.valueOf(R.raw.emoji_f09f869a)); 
        this.put(4036989875L,Integer.valueOf(R.raw.emoji_f09f93b3)); 
        this.put(4036989876L,Integer.valueOf(R.raw.emoji_f09f93b4)); 
        this.put(4036989625L,Integer.valueOf(R.raw.emoji_f09f92b9)); 
        this.put(4036989617L,Integer.valueOf(R.raw.emoji_f09f92b1)); 
        // This begins twelve keys, 14850440 through 14850451, which are 0xE29988 through 0xE29993.
        // The low byte stays within 0x88 to 0x93 with no carry, so each key is exactly one more
        // than the one before.
        this.put(14850440L,Integer.valueOf(R.raw.emoji_e29988)); 
        this.put(14850441L,Integer.valueOf(R.raw.emoji_e29989)); 
        this.put(14850442L,Integer.valueOf(R.raw.emoji_e2998a)); 
        this.put(14850443L,Integer.valueOf(R.raw.emoji_e2998b)); 
        this.put(14850444L,Integer.valueOf(R.raw.emoji_e2998c)); 
        this.put(14850445L,Integer.valueOf(R.raw.emoji_e2998d)); 
        this.put(14850446L,Integer.valueOf(R.raw.emoji_e2998e)); 
        this.put(14850447L,Integer.valueOf(R.raw.emoji_e2998f)); 
        this.put(14850448L,Integer.valueOf(R.raw.emoji_e29990)); 
        this.put(14850449L,Integer.valueOf(R.raw.emoji_e29991)); 
        this.put(14850450L,Integer.valueOf(R.raw.emoji_e29992)); 
        this.put(14850451L,Integer.valueOf(R.raw.emoji_e29993)); 
        // Trace for E2 9B 8E: 14811136 + 155*256 + 142 = 14811136 + 39680 + 142 = 14850958.
        this.put(14850958L,Integer.valueOf(R.raw.emoji_e29b8e)); 

        this.put(4036990127L,Integer.valueOf(R.raw.emoji_f09f94af)); 

        this.put(4036986288L,Integer.valueOf(R.raw.emoji_f09f85b0)); 

        this.put(4036986289L,Integer.valueOf(R.raw.emoji_f09f85b1)); 

        this.put(4036986510L,Integer.valueOf(R.raw.emoji_f09f868e)); 
 
        this.put(4036986302L,Integer.valueOf(R.raw.emoji_f09f85be)); 
 
        this.put(4036990130L,Integer.valueOf(R.raw.emoji_f09f94b2)); 
        this.put(4036990132L,Integer.valueOf(R.raw.emoji_f09f94b4)); 
        this.put(4036990131L,Integer.valueOf(R.raw.emoji_f09f94b3)); 
        // This key, 4036990363 (0xF09F959B), is written before the eleven keys 4036990352 to
        // 4036990362 (0xF09F9590 to 0xF09F959A) that follow. The order has no effect, since each
        // lookup hashes the key.
        this.put(4036990363L,Integer.valueOf(R.raw.emoji_f09f959b)); 
        this.put(4036990352L,Integer.valueOf(R.raw.emoji_f09f9590)); 
        this.put(4036990353L,Integer.valueOf(R.raw.emoji_f09f9591)); 
        this.put(4036990354L,Integer.valueOf(R.raw.emoji_f09f9592)); 
        this.put(4036990355L,Integer.valueOf(R.raw.emoji_f09f9593)); 
        this.put(4036990356L,Integer.valueOf(R.raw.emoji_f09f9594)); 
        this.put(4036990357L,Integer.valueOf(R.raw.emoji_f09f9595)); 
        this.put(4036990358L,Integer.valueOf(R.raw.emoji_f09f9596)); 
        this.put(4036990359L,Integer.valueOf(R.raw.emoji_f09f9597)); 
        this.put(4036990360L,Integer.valueOf(R.raw.emoji_f09f9598)); 
        this.put(4036990361L,Integer.valueOf(R.raw.emoji_f09f9599)); 
        this.put(4036990362L,Integer.valueOf(R.raw.emoji_f09f959a)); 
        this.put(14855573L,Integer.valueOf(R.raw.emoji_e2ad95)); 
        this.put(14851468L,Integer.valueOf(R.raw.emoji_e29d8c)); 
        // Two-byte trace for C2 A9: 194*256 + 169 = 49664 + 169 = 49833, among the smallest keys
        // here. Because the map is a raw type, dropping the L would still compile but store an
        // Integer key that no Long lookup could reach.
        this.put(49833L,Integer.valueOf(R.raw.emoji_c2a9)); 
        // C2 AE gives 49664 + 174 = 49838. It differs from the key above by 5 because only the low
        // byte changes.
        this.put(49838L,Integer.valueOf(R.raw.emoji_c2ae)); 

        // Trace for E2 84 A2: 14811136 + 132*256 + 162 = 14811136 + 33792 + 162 = 14845090.
        this.put(14845090L,Integer.valueOf(R.raw.emoji_e284a2)); 

        this.put(4036988832L,Integer.valueOf(R.raw.emoji_f09f8fa0)); 

        this.put(4036988843L,Integer.valueOf(R.raw.emoji_f09f8fab)); 

        this.put(4036988834L,Integer.valueOf(R.raw.emoji_f09f8fa2)); 

        this.put(4036988835L,Integer.valueOf(R.raw.emoji_f09f8fa3)); 
        this.put(4036988837L,Integer.valueOf(R.raw.emoji_f09f8fa5)); 
        this.put(4036988838L,Integer.valueOf(R.raw.emoji_f09f8fa6)); 
        this.put(4036988842L,Integer.valueOf(R.raw.emoji_f09f8faa)); 
        this.put(4036988841L,Integer.valueOf(R.raw.emoji_f09f8fa9)); 
        this.put(4036988840L,Integer.valueOf(R.raw.emoji_f09f8fa8)); 
        this.put(4036989586L,Integer.valueOf(R.raw.emoji_f09f9292)); 
        this.put(14850986L,Integer.valueOf(R.raw.emoji_e29baa)); 
        this.put(4036988844L,Integer.valueOf(R.raw.emoji_f09f8fac)); 
        this.put(4036988039L,Integer.valueOf(R.raw.emoji_f09f8c87)); 
        this.put(4036988038L,Integer.valueOf(R.raw.emoji_f09f8c86)); 
        this.put(4036988839L,Integer.valueOf(R.raw.emoji_f09f8fa7)); 
        this.put(4036988847L,Integer.valueOf(R.raw.emoji_f09f8faf)); 
        this.put(4036988848L,Integer.valueOf(R.raw.emoji_f09f8fb0)); 
        this.put(14851002L,Integer.valueOf(R.raw.emoji_e29bba)); 
        this.put(4036988845L,Integer.valueOf(R.raw.emoji_f09f8fad)); 
        // Trace for F0 9F 97 BC: 4036952064 + 151*256 + 188 = 4036952064 + 38656 + 188 =
        // 4036990908.
        this.put(4036990908L,Integer.valueOf(R.raw.emoji_f09f97bc)); 
        this.put(4036990907L,Integer.valueOf(R.raw.emoji_f09f97bb)); 
        this.put(4036988036L,Integer.valueOf(R.raw.emoji_f09f8c84)); 
        this.put(4036988037L,Integer.valueOf(R.raw.emoji_f09f8c85)); 
        this.put(4036988035L,Integer.valueOf(R.raw.emoji_f09f8c83)); 
        this.put(4036990909L,Integer.valueOf(R.raw.emoji_f09f97bd)); 
        this.put(4036988040L,Integer.valueOf(R.raw.emoji_f09f8c88)); 
        this.put(4036988577L,Integer.valueOf(R.raw.emoji_f09f8ea1)); 
        this.put(14850994L,Integer.valueOf(R.raw.emoji_e29bb2)); 
        this.put(4036988578L,Integer.valueOf(R.raw.emoji_f09f8ea2)); 

        this.put(4036991650L,Integer.valueOf(R.raw.emoji_f09f9aa2)); 

        this.put(4036991652L,Integer.valueOf(R.raw.emoji_f09f9aa4)); 

        this.put(14850997L,Integer.valueOf(R.raw.emoji_e29bb5)); 
        this.put(14851208L,Integer.valueOf(R.raw.emoji_e29c88)); 

        // HashMap is not synchronized. If any thread modified this table while others read it,
        // HashMap's contract would leave those reads unspecified, so reads alone are the intended
        // use after construction.
        this.put(4036991616L,Integer.valueOf(R.raw.emoji_f09f9a80)); 
        this.put(4036991666L,Integer.valueOf(R.raw.emoji_f09f9ab2)); 
        this.put(4036991641L,Integer.valueOf(R.raw.emoji_f09f9a99)); 
        this.put(4036991639L,Integer.valueOf(R.raw.emoji_f09f9a97)); 
        this.put(4036991637L,Integer.valueOf(R.raw.emoji_f09f9a95)); 
        this.put(4036991628L,Integer.valueOf(R.raw.emoji_f09f9a8c)); 
        this.put(4036991635L,Integer.valueOf(R.raw.emoji_f09f9a93)); 
        this.put(4036991634L,Integer.valueOf(R.raw.emoji_f09f9a92)); 
        this.put(4036991633L,Integer.valueOf(R.raw.emoji_f09f9a91)); 
        this.put(4036991642L,Integer.valueOf(R.raw.emoji_f09f9a9a)); 
        this.put(4036991619L,Integer.valueOf(R.raw.emoji_f09f9a83)); 
        this.put(4036991625L,Integer.valueOf(R.raw.emoji_f09f9a89)); 
        this.put(4036991620L,Integer.valueOf(R.raw.emoji_f09f9a84)); 
        this.put(4036991621L,Integer.valueOf(R.raw.emoji_f09f9a85)); 
        this.put(4036988587L,Integer.valueOf(R.raw.emoji_f09f8eab)); 

        this.put(14851005L,Integer.valueOf(R.raw.emoji_e29bbd)); 

        this.put(4036991653L,Integer.valueOf(R.raw.emoji_f09f9aa5)); 

        this.put(14850720L,Integer.valueOf(R.raw.emoji_e29aa0)); 

        this.put(4036991655L,Integer.valueOf(R.raw.emoji_f09f9aa7)); 

        this.put(4036990128L,Integer.valueOf(R.raw.emoji_f09f94b0)); 

        this.put(4036988592L,Integer.valueOf(R.raw.emoji_f09f8eb0)); 

        this.put(4036991631L,Integer.valueOf(R.raw.emoji_f09f9a8f)); 
        this.put(4036989576L,Integer.valueOf(R.raw.emoji_f09f9288)); 
        // Trace for E2 99 A8: 14811136 + 153*256 + 168 = 14811136 + 39168 + 168 = 14850472.
        this.put(14850472L,Integer.valueOf(R.raw.emoji_e299a8)); 
        this.put(4036988801L,Integer.valueOf(R.raw.emoji_f09f8f81)); 

        // Trace for F0 9F 8E 8C: 4036952064 + 142*256 + 140 = 4036952064 + 36352 + 140 =
        // 4036988556. After this final put, the constructor returns with one entry for each
        // distinct key written above.
        this.put(4036988556L,Integer.valueOf(R.raw.emoji_f09f8e8c)); 
    }


}
