/*
 * Declares remote file operations in the Kotlin coroutine convention. Upload sends a file under a
 * key into a bucket, and getPublicUrl resolves a URL for a bucket. Both complete with either a
 * RemoteError or a string.
 */
package com.obletix.remote;

import arrow.core.Either;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RemoteStorage {

    Object upload(File uploadFile, String remoteKey, UploadBucket bucket, Continuation<? super Either<? extends RemoteError, String>> continuation);

    Object getPublicUrl(String url, UploadBucket bucket, Continuation<? super Either<? extends RemoteError, String>> continuation);

    Object refresh(Continuation<? super Unit> continuation);
}
