/*
 * Filters cart and order lines by product type, and checks whether a booking's status allows it to
 * be shown. Both filters pass ListUtils.filter a predicate that skips lines with no product.
 * canBeDisplayed accepts exactly three statuses.
 */
package com.velnolor.idvroom.utils

import io.reactivex.functions.Predicate
import com.velnolor.idvroom.data.remote.booking.models.Booking
import com.velnolor.idvroom.data.remote.idvroom.models.Cart
import com.velnolor.idvroom.data.remote.idvroom.models.CartLine
import com.velnolor.idvroom.data.remote.idvroom.models.Order
import com.velnolor.idvroom.data.remote.idvroom.models.OrderLine

object BookingUtils {

  /**
   * Returns all cart lines that have a product type the specified value
   */
  @JvmStatic
  fun getCartLinesByProductType(cart: Cart, productType: String): List<CartLine> {
    val cartLines = cart.cartLines
    return ListUtils.filter(cartLines, Predicate<CartLine> {
      // Lines with a null product are excluded; the match is exact, case-sensitive string
      // equality.
      it.product != null && productType == it!!.product.productType
    })
  }

  /**
   * Returns all order lines that have a product type the specified value
   */
  @JvmStatic
  fun getOrderLinesByProductType(order: Order, productType: String): List<OrderLine> {
    val orderLines = order.orderLines
    return ListUtils.filter(orderLines, Predicate<OrderLine> {
      it.product != null && productType == it!!.product.productType
    })
  }

  /**
   * Return true if the status of the provided booking allows it to be displayed
   */
  @JvmStatic
  fun canBeDisplayed(booking: Booking): Boolean {
    // Any other status, including null, returns false.
    return booking.status == Booking.STATUS_WAITING_DRIVER_CONFIRMATION ||
        booking.status == Booking.STATUS_VALIDATED ||
        booking.status == Booking.STATUS_WAITING_PAYMENT
  }
}
