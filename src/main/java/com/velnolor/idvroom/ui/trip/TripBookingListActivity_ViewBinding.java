/*
 * Binds the bookings RecyclerView of TripBookingListActivity to its field, and clears that field
 * on unbind.
 */
package com.velnolor.idvroom.ui.trip;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnolor.idvroom.R;

public class TripBookingListActivity_ViewBinding implements Unbinder {
  private TripBookingListActivity target;

  public TripBookingListActivity_ViewBinding(TripBookingListActivity target) {
    // Searches the window's decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public TripBookingListActivity_ViewBinding(TripBookingListActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView.
    target.bookingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.bookingsRecyclerView, "field 'bookingsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TripBookingListActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookingsRecyclerView = null;
  }
}
