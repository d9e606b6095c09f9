package unnamed;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * S3 uploads of attachments and photos: the transfer utility for a bucket's settings (tbl_S3bucket
 * PoolID, PoolRegion, BucketRegion), and the copy of a picked file that is uploaded.
 */
public class AwsS3Helper {

    /**
     * Credentials come from the Cognito identity pool in poolRegion; the client talks to the
     * bucket's own region. Regions are ids such as "ap-south-1".
     */
    public static TransferUtility getTransferUtility(Context context, String poolId, String poolRegion,
                                                     String bucketRegion) {
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                context.getApplicationContext(), poolId, Regions.fromName(poolRegion));
        AmazonS3Client s3Client = new AmazonS3Client(credentialsProvider);
        s3Client.setRegion(Region.getRegion(Regions.fromName(bucketRegion)));
        return new TransferUtility(s3Client, context.getApplicationContext());
    }

    /**
     * Copies src to dst, creating dst's folder when missing and replacing an existing dst.
     */
    public static void copyFile(File src, File dst) throws IOException {
        File folder = dst.getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        InputStream inputStream = new FileInputStream(src);
        try {
            OutputStream outputStream = new FileOutputStream(dst);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }
}
