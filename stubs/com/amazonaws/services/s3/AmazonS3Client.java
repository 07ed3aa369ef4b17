// Stands in for the AWS SDK's AmazonS3Client (putObject, setObjectAcl): sends the object over HTTP to
// the local backend (stubs/backend) at PUT {endpoint}/s3/{bucket}/{key}, with the Cognito token as
// x-amz-security-token. The endpoint is the system property "aws.s3.endpoint" (default http://localhost:8086).
package com.amazonaws.services.s3;

import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.model.CannedAccessControlList;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AmazonS3Client {
    private final CognitoCredentialsProvider credentials;

    /**
     * The region argument is ignored in this stub, unlike the AWS SDK client, which derives its
     * endpoint from the region.
     */
    public AmazonS3Client(CognitoCredentialsProvider credentials, Region region) {
        this.credentials = credentials;
    }

    public void putObject(String bucket, String key, File file) throws IOException {
        send(bucket, key, "", null, Files.readAllBytes(file.toPath()));
    }

    public void setObjectAcl(String bucket, String key, CannedAccessControlList acl) throws IOException {
        send(bucket, key, "?acl", acl.toString(), new byte[0]);
    }

    private void send(String bucket, String key, String query, String acl, byte[] body) throws IOException {
        StringBuilder path = new StringBuilder();
        for (String part : key.split("/")) {
            path.append('/').append(URLEncoder.encode(part, "UTF-8").replace("+", "%20"));
        }
        String endpoint = System.getProperty("aws.s3.endpoint", "http://localhost:8086");
        URL url = new URL(endpoint + "/s3/" + URLEncoder.encode(bucket, "UTF-8") + path + query);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("x-amz-security-token", credentials.getToken());
            if (acl != null) connection.setRequestProperty("x-amz-acl", acl);
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            // A non-2xx status gives a checked IOException in this stub, unlike the AWS SDK, which
            // throws the unchecked AmazonServiceException.
            if (status / 100 != 2) {
                throw new IOException("S3 " + url + " answered " + status);
            }
        } finally {
            connection.disconnect();
        }
    }
}
