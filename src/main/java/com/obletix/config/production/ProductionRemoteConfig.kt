/*
 * Fixed production bucket names: one for submissions, one for profiles.
 */
package com.obletix.config.production

import com.obletix.config.RemoteConfig

class ProductionRemoteConfig : RemoteConfig {
    override val submissionBucket: String = "obletix-submissions"
    override val profileBucket: String = "obletix-profiles"
}
