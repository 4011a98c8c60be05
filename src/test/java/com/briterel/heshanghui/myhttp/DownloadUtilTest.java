/*
 * Runs DownloadUtil.get().download against a local ReplyServer into a temporary folder and waits
 * for one of its two end callbacks. The listener stores the file or the error, collects every
 * progress value and counts down a latch. download awaits that latch for up to five seconds and
 * fails the test if neither end callback comes. One test checks the saved bytes, path and
 * progress; the other stops the server to reach the failure path.
 */
package com.briterel.heshanghui.myhttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ReplyServer server;
    private final List<Float> progress = new ArrayList<>();
    /**
     * A count of one, so whichever end callback comes first releases the wait.
     */
    private final CountDownLatch done = new CountDownLatch(1);
    private File file;
    private Exception error;

    @Before
    public void setUp() throws Exception {
        server = new ReplyServer();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private void download() throws InterruptedException {
        // The directory is passed with a trailing slash and the name separately; the first test
        // expects them joined as lldr/lldr.apk under the temp root.
        DownloadUtil.get().download(server.url() + "lldr.apk", tmp.getRoot() + "/lldr/", "lldr.apk", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File f) {
                file = f;
                done.countDown();
            }

            @Override
            public void onDownloading(float p) {
                progress.add(p);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                error = e;
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void savesFileWithProgressOfContentLength() throws Exception {
        // 50000 bytes, large enough that progress is reported more than once.
        byte[] apk = new byte[50000];
        Arrays.fill(apk, (byte) 7);
        server.reply = apk;
        download();
        assertNull(error);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals(new File(tmp.getRoot(), "lldr/lldr.apk"), file);
        // Progress is a percentage of the content length: the first value is below 100, and the
        // last is exactly 100.
        assertTrue(progress.size() > 1 && progress.get(0) < 100f);
        assertEquals(100f, progress.get(progress.size() - 1), 0f);
    }

    @Test
    public void noServerFails() throws Exception {
        // With nothing listening, the download must end in onDownloadFailed and leave file unset.
        server.stop();
        download();
        assertNotNull(error);
        assertNull(file);
    }
}
