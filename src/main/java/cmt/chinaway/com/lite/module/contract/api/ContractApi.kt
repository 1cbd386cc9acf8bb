/*
 * Declares the endpoint that deletes a driver's signed contract. It exposes one shared instance
 * built from RequestUtils' map Retrofit, created on first access.
 */
package cmt.chinaway.com.lite.module.contract.api

import cmt.chinaway.com.lite.entity.BaseResponseEntity
import cmt.chinaway.com.lite.network.RequestUtils
import com.fasterxml.jackson.databind.JsonNode
import retrofit2.http.POST

interface ContractApi {

    /**
     * 删除签署合同
     */
    @POST("router?method=ntocc-contract.contract.delDriver")
    suspend fun deleteDriver(): BaseResponseEntity<JsonNode>

    companion object {
        // SYNCHRONIZED mode makes concurrent first accesses build the proxy only once.
        private val apiLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ApiLazyInitializer)

        val api: ContractApi by apiLazy

        private object ApiLazyInitializer : () -> ContractApi {
            override fun invoke(): ContractApi {
                return RequestUtils.getMapRetrofit().create(ContractApi::class.java)
            }
        }
    }
}
