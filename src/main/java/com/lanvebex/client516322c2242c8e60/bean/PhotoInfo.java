/*
 * One album: its id, its name and its thumbnail URL.
 */
package com.lanvebex.client516322c2242c8e60.bean;

/**
 * An album.
 */
public class PhotoInfo {

	public int id;
	public String galleryname;
	public String thumburl;
}
