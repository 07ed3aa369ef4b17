/*
 * Turns a Cognito identity into S3 uploads and public file URLs. Each upload fetches the identity,
 * builds S3 credentials and a client from it, stores the file under a key prefixed by the identity
 * id, and makes it public-read. It then returns the accelerate URL from getPublicUrl, which uses
 * the same key layout. Any failure is logged and returned as RemoteError.Unknown rather than
 * thrown.
 */
package com.obletix.remote.amazon

import arrow.core.Either
import com.amazonaws.auth.CognitoCredentialsProvider
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.obletix.config.RemoteConfig
import com.obletix.log.LogService
import com.obletix.remote.RemoteError
import com.obletix.remote.RemoteStorage
import com.obletix.remote.UploadBucket
import com.obletix.remote.amazon.cognito.CognitoIdentityProvider
import com.obletix.remote.amazon.cognito.StaticCognitoIdentityProvider
import kotlinx.coroutines.rx2.await
import java.io.File

/**
 * AWS amazon remote storage
 *
 * @property cognito the cognito identity provider
 * @property config remote config
 * @property log the log service
 */
class AmazonRemoteStorage(
        private val cognito: CognitoIdentityProvider,
        private val config: RemoteConfig,
        private val log: LogService
) : RemoteStorage {
    /**
     * Any failure in fetching the identity is logged and dropped, so the caller never sees an
     * error from this method.
     */
    override suspend fun refresh() {
        try {
            cognito.getCognitoIdentity().await()
        } catch(cause: Throwable) {
            log.error(cause)
        }
    }

    override suspend fun getPublicUrl(file: String, bucket: UploadBucket): Either<RemoteError, String> = try {
        val identity = cognito.getCognitoIdentity().await()
        val url = "https://%s.s3-accelerate.amazonaws.com/%s/%s".format(config.getBucketPath(bucket), identity.id, file)
        Either.right(url)
    } catch(cause: Throwable) {
        log.error(cause)
        Either.left(RemoteError.Unknown(cause))
    }

    override suspend fun upload(
            file: File,
            name: String,
            bucket: UploadBucket
    ): Either<RemoteError, String> = try {
        // The region is fixed here and used for both the credentials and the S3 client.
        val region = Regions.EU_WEST_1

        val identity = cognito.getCognitoIdentity().await()
        // This wraps the identity that was just fetched, so the SDK uses its id and token.
        val provider = StaticCognitoIdentityProvider(identity)
        val credentials = CognitoCredentialsProvider(provider, region)
        val client = AmazonS3Client(credentials, Region.getRegion(region))

        val bucketPath = config.getBucketPath(bucket)
        // This key matches the path that getPublicUrl builds, so the returned URL points at the
        // object just stored.
        val key = "%s/%s".format(identity.id, name)
        client.putObject(bucketPath, key, file)
        client.setObjectAcl(bucketPath, key, CannedAccessControlList.PublicRead)

        // The identity is fetched a second time here; if that fails, the Left from getPublicUrl is
        // returned as-is.
        getPublicUrl(name, bucket)
    } catch(cause: Throwable) {
        log.error(cause)
        Either.left(RemoteError.Unknown(cause))
    }

    /**
     * The when covers every bucket, so adding an UploadBucket value needs a new branch here.
     */
    private fun RemoteConfig.getBucketPath(bucket: UploadBucket): String = when(bucket) {
        UploadBucket.SUBMISSION -> submissionBucket
        UploadBucket.PROFILE -> profileBucket
    }
}
