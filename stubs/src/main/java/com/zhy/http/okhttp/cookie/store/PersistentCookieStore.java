// Stand-in for zhy okhttputils: keeps cookies per host in SharedPreferences, so they outlive the process.
package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieStore {
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void add(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = get(url);
        Set<String> lines = new HashSet<>();
        for (Cookie old : kept) {
            boolean replaced = false;
            for (Cookie c : cookies) {
                if (c.name().equals(old.name())) replaced = true;
            }
            if (!replaced) lines.add(old.toString());
        }
        for (Cookie c : cookies) {
            if (c.expiresAt() > System.currentTimeMillis()) lines.add(c.toString());
        }
        prefs.edit().putStringSet(url.host(), lines).apply();
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String line : prefs.getStringSet(url.host(), new HashSet<String>())) {
            Cookie c = Cookie.parse(url, line);
            if (c != null && c.expiresAt() > System.currentTimeMillis()) cookies.add(c);
        }
        return cookies;
    }

    @Override
    public synchronized boolean removeAll() {
        prefs.edit().clear().apply();
        return true;
    }
}
