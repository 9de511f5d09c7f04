/*
 * Gives each install a stable random id. On first use a UUID string is written to an INSTALLATION
 * file in the app's files directory. Later calls read it back once and keep it in a static field.
 */
package api2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {
  private static String installationId;

  /**
   * Synchronized so two threads cannot both find the file missing and write different ids; any I/O
   * failure comes out as an unchecked RuntimeException.
   */
  public synchronized static String getInstallationId(Context context) {
    if (installationId == null) {
      File installationFile = new File(context.getFilesDir(), "INSTALLATION");
      try {
        if (!installationFile.exists()) {
          writeInstallationFile(installationFile);
        }
        installationId = readInstallationFile(installationFile);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
    return installationId;
  }

  private static String readInstallationFile(File installation) throws IOException {
    RandomAccessFile accessFile = new RandomAccessFile(installation, "r");
    // Reads the whole file; the write and the read both use the platform default charset.
    byte[] bytes = new byte[(int) accessFile.length()];
    accessFile.readFully(bytes);
    accessFile.close();
    return new String(bytes);
  }

  private static void writeInstallationFile(File installation) throws IOException {
    FileOutputStream out = new FileOutputStream(installation);
    String id = UUID.randomUUID().toString();
    out.write(id.getBytes());
    out.close();
  }
}
