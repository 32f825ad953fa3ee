/*
 * Loads any source Glide accepts, such as a URL or a resource id, into an ImageView cropped to a
 * circle.
 */
package com.priralio.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageUtils {
    public static void setCircle(Context context, Object image, ImageView imageView) {
        Glide.with(context).load(image).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
