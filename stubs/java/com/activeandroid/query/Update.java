/* Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served by any registry here): only the members this app calls. */
package com.activeandroid.query;

import com.activeandroid.Model;

/** Starts an update: {@code new Update(Type.class).set("a = ?", v).where("b = ?", w).execute()}. */
public final class Update {

    private final Class<? extends Model> type;

    public Update(Class<? extends Model> table) {
        this.type = table;
    }

    public Set set(String assignments, Object... args) {
        return new Set(type, assignments, args);
    }
}
