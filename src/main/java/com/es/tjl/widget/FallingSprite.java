/*
 * Builds sprites with a random size, column, fall speed and spin, scaled to the screen density,
 * and shares their scaled bitmaps through a static map keyed by width.
 */
package com.es.tjl.widget;

import android.graphics.Bitmap;

import java.util.HashMap;

public class FallingSprite {
    float speed;
    float x;
    float y;
    float rotation;
    float rotationSpeed;

    int width;
    int height;
    Bitmap bitmap;

    static HashMap<Integer, Bitmap> cache = new HashMap<>();

    static FallingSprite create(float screenWidth, Bitmap source, float density) {
        FallingSprite sprite = new FallingSprite();
        // The base size 16..24 is multiplied by the density and truncated afterwards:
        // for density 2.75, e.g. 20 becomes 55 px.
        sprite.width = (int) ((16.0F + (float) Math.random() * 8.0F) * density);
        // Height keeps the aspect ratio of the source: a 100x50 source at width 55 gives 27.
        sprite.height = (int) ((float) source.getHeight() / source.getWidth() * sprite.width);
        sprite.x = (float) Math.random() * (screenWidth - sprite.width);
        sprite.speed = (20.0F + (float) Math.random() * 70.0F) * density;
        // Starts above the top: height 27 and speed 110 put y at -100 - (27 + 220) = -347.
        sprite.y = - 100 - (sprite.height + sprite.speed * 2);
        sprite.rotation = (float) Math.random() * 180.0F - 90.0F;
        sprite.rotationSpeed = (float) Math.random() * 90.0F - 45.0F;
        // Sprites of equal width reuse one scaled bitmap, which is created only when no bitmap is
        // cached for that width.
        sprite.bitmap = cache.get(sprite.width);
        if (sprite.bitmap == null) {
            sprite.bitmap = Bitmap.createScaledBitmap(source, sprite.width, sprite.height, true);
            cache.put(sprite.width, sprite.bitmap);
        }
        return sprite;
    }

    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        // Clears the map for every sprite, so later create calls scale new bitmaps.
        cache.clear();
    }
}
