/* Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served by any registry here): only the members this app calls. */
package com.activeandroid.query;

import com.activeandroid.Model;

/** Starts a deletion: {@code new Delete().from(Type.class)[.where(...)].execute()}. */
public final class Delete {

    public Delete() {
    }

    public From from(Class<? extends Model> table) {
        return new From(table, From.Kind.DELETE);
    }
}
