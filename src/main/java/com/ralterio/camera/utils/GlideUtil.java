package com.ralterio.camera.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Image loading through Glide. */
public class GlideUtil {
    private static final GlideUtil INSTANCE = new GlideUtil();

    public static GlideUtil getInstance() {
        return INSTANCE;
    }

    public void load(Context context, ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }

    /** A user's avatar, cut to a circle. */
    public void loadHeadView(Context context, ImageView view, String url) {
        Glide.with(context).load(url).circleCrop().into(view);
    }

    /** A device cover from the server, shown whole and always fetched fresh. */
    public void loadNewDevNOCrop(Context context, ImageView view, String url) {
        Glide.with(context).load(url).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(view);
    }

    /** A device cover, cropped to fill the view. */
    public void loadDevC(Context context, ImageView view, String path) {
        Glide.with(context).load(path).centerCrop().into(view);
    }

    /** A video cover with rounded corners. */
    public void loadRoundF(Context context, ImageView view, String url) {
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(context, 6))).into(view);
    }
}
