/*
 * Stand-in for Realm's query (io.realm.RealmQuery; Realm's native core does not load on the JVM),
 * with the conditions and sorts that RealmService uses, read from the stored objects' fields.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final BaseRealm.Database database;
    private final String table;
    private final boolean dynamic;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(BaseRealm.Database database, String table, boolean dynamic) {
        this.database = database;
        this.table = table;
        this.dynamic = dynamic;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        conditions.add(row -> Objects.equals(value, value(row, fieldName)));
        return this;
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        conditions.add(row -> {
            Object found = value(row, fieldName);
            if (found == null) {
                return false;
            }
            if (casing == Case.INSENSITIVE) {
                return found.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
            }
            return found.toString().contains(value);
        });
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        // Nulls come first in ascending order, last in descending order.
        Comparator<Object> comparator = Comparator.comparing(
                row -> (Comparable) value(row, fieldName), Comparator.nullsFirst(Comparator.naturalOrder()));
        if (sortOrder == Sort.DESCENDING) {
            comparator = comparator.reversed();
        }
        order = order == null ? comparator : order.thenComparing(comparator);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    /** The stored objects that match now, in the query's order. */
    @SuppressWarnings("unchecked")
    List<E> find() {
        List<E> found = new ArrayList<>();
        List<Object> rows = database.rows(table);
        if (order != null) {
            rows.sort(order);
        }
        for (Object row : rows) {
            if (conditions.stream().allMatch(condition -> condition.test(row))) {
                found.add((E) (dynamic ? new DynamicRealmObject(row) : row));
            }
        }
        return found;
    }

    private static Object value(Object row, String fieldName) {
        // A dotted path to a linked object's field matches no field here and throws, where Realm
        // follows the link.
        Field field = BaseRealm.field(row.getClass(), fieldName);
        return BaseRealm.read(field, row);
    }
}
