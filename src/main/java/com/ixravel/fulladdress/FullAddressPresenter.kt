/*
 * Loads the cascading address lists from the customer API and hands each one to the view as a
 * spinner list: governorates first, then neighborhoods, blocks and streets. Neighborhoods are
 * keyed by governorate id, and blocks and streets are both keyed by neighborhood id. Each
 * successfully parsed list is cached in its map, so a repeat request for the same id skips the
 * network. The selected values are plain properties that callers read and write, and the presenter
 * never clears them. The constructor registers the presenter with the view, and start sets up the
 * view and fetches the governorates.
 */
package com.ixravel.fulladdress

import app.api.ApiClient
import app.api2.ApiService
import app.core.AppPreferences
import app.session.ApiConfig
import app.session.ResponseCallback
import com.ixravel.fulladdress.model.AddressLabel
import com.ixravel.solosdk.api.models.objects.address.Block
import com.ixravel.solosdk.api.models.objects.address.BlockResponse
import com.ixravel.solosdk.api.models.objects.address.Governorate
import com.ixravel.solosdk.api.models.objects.address.GovernorateResponse
import com.ixravel.solosdk.api.models.objects.address.Neighborhood
import com.ixravel.solosdk.api.models.objects.address.NeighborhoodResponse
import com.ixravel.solosdk.api.models.objects.address.Street
import com.ixravel.solosdk.api.models.objects.address.StreetResponse
import com.ixravel.util.handler.ErrorHandler
import org.json.JSONObject

class FullAddressPresenter(val view: FullAddressContract.View): FullAddressContract.Presenter {

   // Loaded lists cached by the id of their parent area
   private val neighborhoodHashMap = HashMap<String, List<Neighborhood>>()
   private val blocksHashMap = HashMap<String, List<Block>>()
   /**
    * Blocks and streets share the neighborhood id as key but live in separate maps, so loading one
    * does not mark the other as loaded.
    */
   private val streetHashMap = HashMap<String, List<Street>>()

   /**
    * Selections default to null and are changed only by callers, so choosing a new city does not
    * reset the neighborhood, block or street below it.
    */
   override var selectedCity: Governorate? = null
   override var selectedNeighborhood: Neighborhood? = null
   override var selectedBlock: Block? = null
   override var selectedStreet: Street? = null
   private var selectedAddressLabel: AddressLabel? = null

   /**
    * Registering at construction lets the view reach this presenter before start is called.
    */
   init {
      view.setPresenter(this)
   }

   override fun getSelectedAddressLabel(): AddressLabel? {
      return selectedAddressLabel
   }

   override fun setSelectedAddressLabel(addressLabel: AddressLabel) {
      selectedAddressLabel = addressLabel
   }

   /**
    * View setup runs first, then the governorate list is requested.
    */
   override fun start() {
      view.setupViews()
      view.setupTranslations()
      view.setupFonts()

      getGovernorates()
   }

   override fun getGovernorates() {
      // Governorates have no cache, so every call sends a new request with the shared ApiConfig
      // headers.
      ApiClient.createCustomerApi().enqueue((ApiClient.createCustomerApi().service as ApiService).getGovernorates(ApiConfig.instance.headers), object : ResponseCallback{
         override fun onError(error: Any) {
            // Error values that are not a JSONObject are dropped without showing anything, while
            // JSON errors become a message with a translated fallback.
            if (error !is JSONObject) return

            view.showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("an_error_occurred"), null))
         }
         override fun onSuccess(obj: Any) {
            // A success body that is not JSON is reported with the generic translated error.
            if (obj !is JSONObject) {
               view.showError(AppPreferences.getInstance().translate("an_error_occurred"))
               return
            }

            val response = GovernorateResponse.parseGovernorate(obj)
            // If parsing yields null, nothing is shown and no error is reported.
            response?.let {
               view.showGovernoratesSpinner(ArrayList(response.data))
            }
         }
      })
   }

   override fun getNeighborhoods(governorateId: String) {
      // The check uses containsKey, so an id with a stored empty list still counts as loaded; for
      // example, a governorate with zero neighborhoods is never requested twice.
      if(!neighborhoodHashMap.containsKey(governorateId))
         ApiClient.createCustomerApi().enqueue((ApiClient.createCustomerApi().service as ApiService).getNeighborhoods(ApiConfig.instance.headers, governorateId), object :
            ResponseCallback {
            override fun onError(error: Any) {
               if (error !is JSONObject) return

               view.showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("an_error_occurred"), null))
            }

            override fun onSuccess(obj: Any) {
               if (obj !is JSONObject) {
                  view.showError(AppPreferences.getInstance().translate("an_error_occurred"))
                  return
               }

               val response = NeighborhoodResponse.parseNeighborhood(obj)
               response?.let {
                  // Caching happens only after a successful parse, so a failed request leaves the
                  // id absent and the next call for it retries.
                  neighborhoodHashMap[governorateId] = response.data
                  view.showNeighborhoodsSpinner(ArrayList(response.data))
               }
            }
         })
      else neighborhoodHashMap[governorateId]?.let { neighbors ->
         view.showNeighborhoodsSpinner(ArrayList(neighbors))
      }
   }

   override fun getBlocks(neighborhoodId: String) {
      // This follows the same lookup-then-fetch pattern as neighborhoods, keyed by neighborhood
      // id.
      if(!blocksHashMap.containsKey(neighborhoodId))
         ApiClient.createCustomerApi().enqueue((ApiClient.createCustomerApi().service as ApiService).getBlocks(ApiConfig.instance.headers, neighborhoodId), object :
            ResponseCallback {
            override fun onError(error: Any) {
               if (error !is JSONObject) return

               view.showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("an_error_occurred"), null))
            }

            override fun onSuccess(obj: Any) {
               if (obj !is JSONObject) {
                  view.showError(AppPreferences.getInstance().translate("an_error_occurred"))
                  return
               }

               val response = BlockResponse.parseBlock(obj)
               response?.let {
                  blocksHashMap[neighborhoodId] = response.data
                  view.showBlocksSpinner(ArrayList(response.data))
               }
            }
         })
      else blocksHashMap[neighborhoodId]?.let { blocks ->
         view.showBlocksSpinner(ArrayList(blocks))
      }
   }

   override fun getStreets(neighborhoodId: String) {
      // The map filled here is the only source hasStreetsBy reads.
      if(!streetHashMap.containsKey(neighborhoodId))
         ApiClient.createCustomerApi().enqueue((ApiClient.createCustomerApi().service as ApiService).getStreets(ApiConfig.instance.headers, neighborhoodId), object :
            ResponseCallback {
            override fun onError(error: Any) {
               if (error !is JSONObject) return

               view.showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("an_error_occurred"), null))
            }

            override fun onSuccess(obj: Any) {
               if (obj !is JSONObject) {
                  view.showError(AppPreferences.getInstance().translate("an_error_occurred"))
                  return
               }

               val response = StreetResponse.parseStreet(obj)
               response?.let {
                  streetHashMap[neighborhoodId] = response.data
                  view.showStreetsSpinner(ArrayList(response.data))
               }
            }
         })
      else streetHashMap[neighborhoodId]?.let { streets ->
         view.showStreetsSpinner(ArrayList(streets))
      }
   }

   /**
    * Answers only from the cache. It is false until getStreets has stored a list for the id, still
    * false if that list had zero streets, and true once at least one street is stored.
    */
   override fun hasStreetsBy(neighborhoodId: String): Boolean {
      if (streetHashMap.containsKey(neighborhoodId) && streetHashMap[neighborhoodId] != null && streetHashMap[neighborhoodId]!!.isNotEmpty()){
         return true
      }
      return false
   }
}
