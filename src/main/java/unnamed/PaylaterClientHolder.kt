/*
 * Builds a PaylaterTenorApi through ApiClientFactory.createRetrofit on every getClient call.
 */
package unnamed

object PaylaterClientHolder {

    fun getClient(): PaylaterTenorApi {
        return ApiClientFactory.createRetrofit().create(PaylaterTenorApi::class.java)
    }
}
