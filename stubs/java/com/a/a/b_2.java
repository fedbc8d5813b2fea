// Stand-in for the cross-promotion ad loader: serves no real ads.
package com.a.a;

import android.content.Context;

import java.util.ArrayList;

public class b_2 {
    // Fill to hand loads these apps; while empty, loads deliver an empty list.
    public static ArrayList<c_2> ads = new ArrayList<>();

    public Context a;
    public String d = "http://adservice.example/prank_adservice/clickcount.php";
    public a_2 l;

    public b_2(Context context) {
        a = context;
    }

    public void a(Context context, String packageName) {
        if (l != null) {
            l.a(new ArrayList<>(ads));
        }
    }

    public interface a_2 {
        void a(ArrayList<c_2> ads);
    }
}
