/*
 * Holds static tables of drawable resource ids and builds repeating tiled drawables from the color
 * textures, caching one per index. getTileDrawable decodes the bitmap only on the first request
 * for an index, and later requests return that same drawable instance.
 */
package com.syrotec.timekiller.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;

import com.syrotec.timekiller.free.R;

import java.util.Hashtable;

public final class TileDrawables {
	/**
	 * 21 icon resources, indices 0 to 20.
	 */
	public static final int[] iconResIds = {R.drawable.sm_ic01, R.drawable.sm_ic02, R.drawable.sm_ic03, R.drawable.sm_ic04,
		R.drawable.sm_ic05, R.drawable.sm_ic06, R.drawable.sm_ic07, R.drawable.sm_ic08,
		R.drawable.sm_ic09, R.drawable.sm_ic10, R.drawable.sm_ic11, R.drawable.sm_ic12,
		R.drawable.sm_ic13, R.drawable.sm_ic14, R.drawable.sm_ic15, R.drawable.sm_ic16,
		R.drawable.sm_ic17, R.drawable.sm_ic18, R.drawable.sm_ic19, R.drawable.sm_ic20,
		R.drawable.sm_ic21};

	/**
	 * Nine background resources, indices 0 to 8.
	 */
	public static final int[] backgroundResIds = {R.drawable.sa00, R.drawable.sb00, R.drawable.sc00, R.drawable.sd00,
	    R.drawable.se00, R.drawable.sf00, R.drawable.sg00, R.drawable.sh00, R.drawable.si00};

	public static final int[] colorResIds = {R.drawable.notcol01, R.drawable.notcol02,
	    R.drawable.notcol03, R.drawable.notcol04, R.drawable.notcol05, R.drawable.notcol06,
	    R.drawable.notcol07, R.drawable.notcol08};

	/**
	 * Read by getTileDrawable; it holds the same eight entries as colorResIds.
	 */
	private static int[] colorTextureResIds = new int[]{R.drawable.notcol01, R.drawable.notcol02, R.drawable.notcol03, R.drawable.notcol04,
	    R.drawable.notcol05, R.drawable.notcol06, R.drawable.notcol07, R.drawable.notcol08};

	/**
	 * Keyed by the boxed index; entries are never evicted in this class, so each decoded bitmap
	 * stays cached.
	 */
	private static Hashtable drawableCache = new Hashtable();

	public static BitmapDrawable getTileDrawable(Context context, int backgroundIndex) {
		BitmapDrawable drawable;
		if (drawableCache.containsKey(backgroundIndex)) {
			drawable = (BitmapDrawable) drawableCache.get(backgroundIndex);
		} else {
			Resources resources = context.getResources();
			// The index must be 0 to 7, otherwise the array access throws before anything is
			// cached.
			int resId = colorTextureResIds[backgroundIndex];
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);

			drawable = new BitmapDrawable(resources, bitmap);
			// REPEAT on both axes tiles the bitmap across the whole bounds instead of stretching
			// it.
			drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			drawable.setDither(true);
			drawable.setGravity(Gravity.LEFT | Gravity.TOP);
			drawableCache.put(backgroundIndex, drawable);
		}
		return drawable;
	}

}
