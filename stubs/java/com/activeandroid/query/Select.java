/* Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served by any registry here): only the members this app calls. */
package com.activeandroid.query;

import com.activeandroid.Model;

/** Starts a query that reads whole rows: {@code new Select().from(Type.class)...}. */
public final class Select {

    public Select() {
    }

    public From from(Class<? extends Model> table) {
        return new From(table, From.Kind.SELECT);
    }
}
