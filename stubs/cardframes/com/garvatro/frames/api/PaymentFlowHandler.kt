/*
 * Stand-in for the card-frames SDK (not served, and its tokenization server can't be had): the
 * callbacks of the card form that the app's PaymentFlowCallbacks implements.
 */
package com.garvatro.frames.api

import com.garvatro.tokenization.model.TokenDetails

interface PaymentFlowHandler {
    fun onSubmit()
    fun onSuccess(tokenDetails: TokenDetails)
    fun onFailure(errorMessage: String)
    fun onBackPressed()
}
