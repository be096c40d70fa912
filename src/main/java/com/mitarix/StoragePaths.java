package com.mitarix;

import android.content.Context;

import java.io.File;

final class StoragePaths {

	static File getExternalDir(Context ctx) {
		return ctx.getExternalFilesDir(null);
	}

	// without mounted external storage the quota file goes to internal storage
	static boolean preferInternalStorage() {
		return true;
	}
}
