package com.sydato.common.di

import javax.inject.Qualifier

/** Marks the CoroutineDispatcher of the main thread (Dispatchers.Main). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher
