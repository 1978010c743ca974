/*
 * Connects the fields of a TripRegularPlanDetails to the views of its inflated layout, and later
 * disconnects them. The constructor looks up each id under a source view, checks the view's type,
 * and stores it in the target's field; the list fields are built from the same lookups in
 * declaration order. Because several ids are looked up more than once, the single fields and the
 * list fields hold the same TextView objects. The bindings last from construction until unbind,
 * which clears the target reference and nulls every field, and may run only once.
 */
package com.velnolor.idvroom.customui;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class TripRegularPlanDetails_ViewBinding implements Unbinder {
    /**
     * Set by the constructor; unbind sets it to null to mark the bindings as cleared.
     */
    private TripRegularPlanDetails target;

    /**
     * Uses the target itself as the view to search, which fits a view whose layout was inflated
     * into itself.
     */
    public TripRegularPlanDetails_ViewBinding(TripRegularPlanDetails target) {
        this(target, target);
    }

    /**
     * source is the root searched for each id, and target receives the views found. A lookup that
     * finds no view with the id, or a view of another type, fails at once with an error naming the
     * quoted field description, so the layout must contain every id used below.
     */
    public TripRegularPlanDetails_ViewBinding(TripRegularPlanDetails target, View source) {
        this.target = target;

        // Each call returns the view already cast to TextView; the quoted text is used only in the
        // error message.
        target.mTextViewMonForward = Utils.findRequiredViewAsType(source, R.id.textViewMonForward, "field 'mTextViewMonForward'", TextView.class);
        target.mTextViewTueForward = Utils.findRequiredViewAsType(source, R.id.textViewTueForward, "field 'mTextViewTueForward'", TextView.class);
        target.mTextViewWedForward = Utils.findRequiredViewAsType(source, R.id.textViewWedForward, "field 'mTextViewWedForward'", TextView.class);
        target.mTextViewThuForward = Utils.findRequiredViewAsType(source, R.id.textViewThuForward, "field 'mTextViewThuForward'", TextView.class);
        target.mTextViewFriForward = Utils.findRequiredViewAsType(source, R.id.textViewFriForward, "field 'mTextViewFriForward'", TextView.class);
        target.mTextViewSatForward = Utils.findRequiredViewAsType(source, R.id.textViewSatForward, "field 'mTextViewSatForward'", TextView.class);
        target.mTextViewSunForward = Utils.findRequiredViewAsType(source, R.id.textViewSunForward, "field 'mTextViewSunForward'", TextView.class);
        target.mTextViewMonBackward = Utils.findRequiredViewAsType(source, R.id.textViewMonBackward, "field 'mTextViewMonBackward'", TextView.class);
        target.mTextViewTueBackward = Utils.findRequiredViewAsType(source, R.id.textViewTueBackward, "field 'mTextViewTueBackward'", TextView.class);
        target.mTextViewWedBackward = Utils.findRequiredViewAsType(source, R.id.textViewWedBackward, "field 'mTextViewWedBackward'", TextView.class);
        target.mTextViewThuBackward = Utils.findRequiredViewAsType(source, R.id.textViewThuBackward, "field 'mTextViewThuBackward'", TextView.class);
        target.mTextViewFriBackward = Utils.findRequiredViewAsType(source, R.id.textViewFriBackward, "field 'mTextViewFriBackward'", TextView.class);
        target.mTextViewSatBackward = Utils.findRequiredViewAsType(source, R.id.textViewSatBackward, "field 'mTextViewSatBackward'", TextView.class);
        target.mTextViewSunBackward = Utils.findRequiredViewAsType(source, R.id.textViewSunBackward, "field 'mTextViewSunBackward'", TextView.class);
        // These fields are typed TableRow, so the ids must be TableRow views in the layout or the
        // lookup fails.
        target.mDaysRow = Utils.findRequiredViewAsType(source, R.id.daysRow, "field 'mDaysRow'", TableRow.class);
        target.startTitleRow = Utils.findRequiredViewAsType(source, R.id.startTitleRow, "field 'startTitleRow'", TableRow.class);
        target.returnTitleRow = Utils.findRequiredViewAsType(source, R.id.returnTitleRow, "field 'returnTitleRow'", TableRow.class);
        target.tableRowDep = Utils.findRequiredViewAsType(source, R.id.tableRowDep, "field 'tableRowDep'", TableRow.class);
        target.tableRowRet = Utils.findRequiredViewAsType(source, R.id.tableRowRet, "field 'tableRowRet'", TableRow.class);
        // Fourteen cells, in the order given by the field's annotation: outbound Monday to Sunday
        // at indices 0 to 6, then return Monday to Sunday at indices 7 to 13.
        target.textViews = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.textViewMonForward, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewTueForward, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewWedForward, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewThuForward, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewFriForward, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewSatForward, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewSunForward, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewMonBackward, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewTueBackward, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewWedBackward, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewThuBackward, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewFriBackward, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewSatBackward, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewSunBackward, "field 'textViews'", TextView.class));
        // Only the five weekday outbound cells; each is the same object already held by its single
        // field and by textViews.
        target.textViewsDep = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.textViewMonForward, "field 'textViewsDep'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewTueForward, "field 'textViewsDep'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewWedForward, "field 'textViewsDep'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewThuForward, "field 'textViewsDep'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewFriForward, "field 'textViewsDep'", TextView.class));
        // The five weekday return cells, which are shared in the same way with the single fields
        // and textViews.
        target.textViewsRet = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.textViewMonBackward, "field 'textViewsRet'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewTueBackward, "field 'textViewsRet'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewWedBackward, "field 'textViewsRet'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewThuBackward, "field 'textViewsRet'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewFriBackward, "field 'textViewsRet'", TextView.class));
        // Header cells Monday to Sunday; the details view writes weekday names into them right
        // after binding.
        target.weekDays = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.textViewMonday, "field 'weekDays'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewTuesday, "field 'weekDays'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewWednesday, "field 'weekDays'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewThursday, "field 'weekDays'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewFriday, "field 'weekDays'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewSaturday, "field 'weekDays'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.textViewSunday, "field 'weekDays'", TextView.class));
    }

    /**
     * A second call throws IllegalStateException, because the first call set target to null.
     */
    @Override
    public void unbind() {
        // The field is copied to a local and cleared before the views are released, so it already
        // shows the cleared state while the rest of the method runs.
        TripRegularPlanDetails target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the details view's methods that read these fields would find null, so they
        // must not be called once unbind has run.
        target.mTextViewMonForward = null;
        target.mTextViewTueForward = null;
        target.mTextViewWedForward = null;
        target.mTextViewThuForward = null;
        target.mTextViewFriForward = null;
        target.mTextViewSatForward = null;
        target.mTextViewSunForward = null;
        target.mTextViewMonBackward = null;
        target.mTextViewTueBackward = null;
        target.mTextViewWedBackward = null;
        target.mTextViewThuBackward = null;
        target.mTextViewFriBackward = null;
        target.mTextViewSatBackward = null;
        target.mTextViewSunBackward = null;
        target.mDaysRow = null;
        target.startTitleRow = null;
        target.returnTitleRow = null;
        target.tableRowDep = null;
        target.tableRowRet = null;
        // Only the references to the lists are dropped; the TextView objects stay in the view
        // hierarchy.
        target.textViews = null;
        target.textViewsDep = null;
        target.textViewsRet = null;
        target.weekDays = null;
    }
}
