/*
 * Stand-in for Realm's query results (io.realm.RealmResults; Realm's native core does not load on
 * the JVM). Like Realm's, the results are live: each read runs the query again, so an object
 * deleted meanwhile is gone from them.
 */
package io.realm;

import io.reactivex.Flowable;

import java.util.AbstractList;

public class RealmResults<E> extends AbstractList<E> {

    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.find().get(location);
    }

    @Override
    public int size() {
        return query.find().size();
    }

    public boolean deleteAllFromRealm() {
        boolean deleted = false;
        for (E object : query.find()) {
            ((RealmObject) object).deleteFromRealm();
            deleted = true;
        }
        return deleted;
    }

    /** Emits these results, which are already loaded. */
    public Flowable<RealmResults<E>> asFlowable() {
        // Emits once and completes, while Realm's Flowable emits again on every change and does
        // not complete.
        return Flowable.just(this);
    }
}
