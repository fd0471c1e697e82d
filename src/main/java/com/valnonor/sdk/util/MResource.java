package com.valnonor.sdk.util;

import android.content.Context;

/**
 * Finds resource ids by name, so the SDK's code needs no R class of its own.
 */
public class MResource {

    public static int getIdByName(Context context, String type, String name) {
        // Gives 0 when no resource has that name and type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
