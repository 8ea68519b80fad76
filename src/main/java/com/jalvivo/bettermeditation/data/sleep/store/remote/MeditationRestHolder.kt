/*
 * Holds a SleepApi instance in a public read-only property and adds no behaviour of its own.
 */
package com.jalvivo.bettermeditation.data.sleep.store.remote

import com.jalvivo.bettermeditation.data.sleep.rest.SleepApi

class MeditationRestHolder(val restApi: SleepApi)
