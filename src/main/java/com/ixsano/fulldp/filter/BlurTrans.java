/*
 * Glide bitmap transformation that blurs each image with RenderScript's intrinsic Gaussian blur at
 * a fixed radius. The constructor creates one RenderScript context that every transform call
 * reuses. Each call copies the input to a mutable ARGB_8888 bitmap, blurs from one allocation into
 * a second, writes the result back over that copy, and frees the per-call allocations and script.
 */
package com.ixsano.fulldp.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixsano.fulldp.MyUtils;

import java.security.MessageDigest;

public class BlurTrans extends BitmapTransformation {
    private int radius ;
    RenderScript rs;
    public BlurTrans(Context context, int radius) {
        this.radius = radius ;
        MyUtils.log("\"BlurTrans: OBJECT CREATED\"");
        rs = RenderScript.create(context);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        Allocation allocation = Allocation.createFromBitmap(rs,bitmap);
        Allocation allocation2 = Allocation.createTyped(rs,allocation.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs,Element.U8_4(rs)) ;
        blur.setInput(allocation);
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25, and setRadius throws for values
        // outside that range.
        blur.setRadius(radius);
        blur.forEach(allocation2);
        allocation2.copyTo(bitmap);
        allocation.destroy();
        allocation2.destroy();
        blur.destroy();
        MyUtils.log("transform: BITMAP BLURRED RETURNED");
        return bitmap ;
    }
}
