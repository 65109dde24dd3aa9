/*
 * Finds the device location for coroutine callers, running the blocking Play services calls on the
 * IO dispatcher. getLocation asks for a fresh fix first and falls back to the last known location
 * when that gives null. Any exception is printed and turned into null. Location permission is not
 * checked here; the lint warning is suppressed, so callers must hold it.
 */
package gal.xunta.arcamino.common.di.accessors

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Build

import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Tasks

import gal.xunta.arcamino.common.isLocationEnabled

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationAccessor(val context: Context) {

    @SuppressLint("MissingPermission")
    suspend fun getLocation(): Location? {
        // Tasks.await blocks its thread, which is why this work runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
            try {
                getCurrentLocation(fusedLocationProviderClient) ?: getLastLocation(fusedLocationProviderClient)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun getCurrentLocation(fusedLocationProviderClient: FusedLocationProviderClient): Location? {
        // Below Android S no fresh fix is requested, so getLocation goes straight to the last
        // known location.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The duration is unbounded and the token is never cancelled, so this wait ends only
            // when the provider returns a result or fails.
            Tasks.await(
                fusedLocationProviderClient.getCurrentLocation(
                    CurrentLocationRequest.Builder()
                        .setDurationMillis(Long.MAX_VALUE)
                        .setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
                        .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
                        .build(),
                    CancellationTokenSource().token
                )
            )
        } else {
            null
        }
    }

    @SuppressLint("MissingPermission")
    private fun getLastLocation(fusedLocationProviderClient: FusedLocationProviderClient): Location? {
        return Tasks.await(
            fusedLocationProviderClient.getLastLocation(
                LastLocationRequest.Builder()
                    .setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
                    .build()
            )
        )
    }

    fun isLocationEnabled(): Boolean {
        return context.isLocationEnabled()
    }
}
