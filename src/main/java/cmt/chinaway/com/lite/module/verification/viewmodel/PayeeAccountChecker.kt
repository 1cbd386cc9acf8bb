/*
 * Maps any input to whether the user config field payeeAccountType equals 1, using a blocking
 * request; a missing body, data node or field gives false.
 */
package cmt.chinaway.com.lite.module.verification.viewmodel

import cmt.chinaway.com.lite.module.verification.api.ApiFactory

import com.fasterxml.jackson.databind.node.ObjectNode

import io.reactivex.functions.Function

import java.io.IOException

object PayeeAccountChecker : Function<Any, Boolean> {

    @Throws(IOException::class)
    override fun apply(t: Any): Boolean {
        val response = ApiFactory.getMainService().fetchUserConfigNodes().execute()
        val data = response.body()?.data as ObjectNode?
        if (data != null) {
            return data.get("payeeAccountType")?.asInt(0) == 1
        }
        return false
    }
}
