package com.sydato.common.di

import javax.inject.Qualifier

/** Marks the CoroutineDispatcher for blocking I/O (Dispatchers.IO). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
