package app.order.callbacks
