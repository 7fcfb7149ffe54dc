/*
 * Defines sending an order for a user and reporting the result through an IOrderCallback. The
 * second overload also passes an extra string along with the order.
 */
package com.belravio.sdk.access.ri.hush;

import com.belravio.sdk.access.IPrototype;
import com.belravio.sdk.access.callback.IOrderCallback;
import com.belravio.sdk.access.entity.OrderEntity;
import com.belravio.sdk.access.entity.UserEntity;

public interface ILlePay extends IPrototype {
	public void sendOrder(final UserEntity _user, final OrderEntity _order, final IOrderCallback _callback);
	public void sendOrder(final UserEntity _user, final OrderEntity _order, final IOrderCallback _callback, String _extra);
}
