package com.lanvebex.client516322c2242c8e60.util;

import com.lanvebex.client516322c2242c8e60.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The image loader's display options: default_img while loading, for an empty URL and on failure.
 */
public class DisplayOptions {

	private static DisplayImageOptions options;

	/**
	 * The options are built on the first call and the same object is returned afterwards. Images
	 * are cached both in memory and on disk.
	 */
	public static DisplayImageOptions getOptions() {
		if (options == null) {
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_img)
					.showImageForEmptyUri(R.drawable.default_img)
					.showImageOnFail(R.drawable.default_img)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.build();
		}
		return options;
	}
}
