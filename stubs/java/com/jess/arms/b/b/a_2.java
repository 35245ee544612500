// Stand-in for the MVP framework's app module (not served): the Gson configuration a_3 a ConfigModule gives.
package com.jess.arms.b.b;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;

public final class a_2 {

    private a_2() {
    }

    public interface a_3 {
        void a(@NonNull Context context, @NonNull GsonBuilder builder);
    }
}
