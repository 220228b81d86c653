/*
 * Receives the result of a place-details fetch and passes it to the presenter's view. A successful
 * response hands its Place to showPlace. A failure that is an ApiException becomes an error
 * message that carries the API status code.
 */
package app.search;

import com.google.android.gms.common.api.ApiException;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

public final class PlaceFetchCallback implements com.google.android.gms.tasks.OnFailureListener, com.google.android.gms.tasks.OnSuccessListener<FetchPlaceResponse> {
    public final PlaceSearchPresenter presenter;

    public PlaceFetchCallback(PlaceSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(FetchPlaceResponse result) {
        FetchPlaceResponse response = result;
        ((PlaceSearchView)this.presenter.view).showPlace(response.getPlace());
    }

    @Override
    public final void onFailure(Exception exception) {
        PlaceSearchPresenter presenter = this.presenter;
        // Only API failures are reported to the view
        if (exception instanceof ApiException) {
            int statusCode = ((ApiException) exception).getStatusCode();
            // The status code comes first and then the exception text. For example, status 7 with
            // message "X" gives "Place not found: 7 X".
            String message = "Place not found: " + statusCode + " " + exception.getMessage();
            ((PlaceSearchView) presenter.view).showError(message);
        }
    }
}
