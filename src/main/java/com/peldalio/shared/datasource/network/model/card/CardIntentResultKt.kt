/*
 * Builds a CardIntentResult from CardDetails and passes the card intent's hide-header and
 * hide-sidebar flags into the brand-settings conversion. When data is absent, the fields stay
 * null.
 */
package com.peldalio.shared.datasource.network.model.card

import com.peldalio.shared.datasource.network.model.toModel

fun CardDetails.toCardIntentResult(): CardIntentResult =
    CardIntentResult(
        id = data?.cardIntent?.id,
        status = data?.actionData?.status,
        brandSettings = data?.brandSettings?.toModel(data.cardIntent?.hideHeader, data.cardIntent?.hideAmountSidebar)
    )
