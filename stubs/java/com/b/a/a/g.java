// Stand-in for the async HTTP library's JSON response handler base class.
package com.b.a.a;

public class g {
    public void a(org.json.JSONObject response) {}
    public void a(int statusCode, a.a.a.a.e_2[] headers, Throwable throwable, org.json.JSONObject errorResponse) {}
    public void a(String responseText, Throwable throwable) {}
    public void a(int retryNumber) {}
}
