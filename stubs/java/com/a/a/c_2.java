// Stand-in for one cross-promoted app: its package name and image url.
package com.a.a;

public class c_2 {
    public String a;
    public String c;

    public c_2(String packageName, String imageUrl) {
        a = packageName;
        c = imageUrl;
    }
}
