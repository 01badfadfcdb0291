/*
 * Tests of the suggested apps against a FileHostServer that serves a folder over HTTPS, using the
 * keystore named by the filehost.keystore property. The first test lets MainActivity cache the
 * list in prefs as JSON and its images in ImageLoader's disk cache, then checks the dialogs shown
 * on leaving. The second uses fetchError to check each kind of NetworkException and that a failed
 * fetch leaves the cached list alone. Each test's server is stopped after it.
 */
package zalronia.lockforwhatsapp;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import filehost.FileHostServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import zalronia.lockforwhatsapp.activities.MainActivity;
import zalronia.lockforwhatsapp.model.SuggestedAppModel;
import zalronia.lockforwhatsapp.network.error.NetworkException;
import zalronia.lockforwhatsapp.network.repositories.AppRepository;
import zalronia.lockforwhatsapp.network.repositories.RepositoryFactory;
import zalronia.lockforwhatsapp.network.rx.SimpleSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The suggested apps come from the replacement file host in stubs/server, reached under the host
 * name that VdApi names through the hosts file and certificate that the build passes to the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestedAppsTest extends AppTestBase {
    private FileHostServer server;

    private void startServer(File folder) throws Exception {
        // Port 443 is the HTTPS default, so links that name no port reach this server.
        server = new FileHostServer(folder, 443, new File(System.getProperty("filehost.keystore")), "changeit");
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private Dialog leave(MainActivity main) {
        main.onBackPressed();
        // Idling lets the dialog opened by the back press show before it is read.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void mainCachesTheSuggestionsAndOffersOneOnLeaving() throws Exception {
        startServer(new File("stubs/server/files"));
        if (ImageLoader.getInstance().isInited()) {
            // Its disk cache would still be in an earlier test's folder.
            ImageLoader.getInstance().destroy();
        }
        MainActivity main = openMain();
        waitFor(() -> !prefs.getSuggestedApp().isEmpty());
        // The anonymous TypeToken subclass keeps the generic List type, which Gson needs to build
        // SuggestedAppModel items.
        List<SuggestedAppModel> cached = new Gson().fromJson(prefs.getSuggestedApp(), new TypeToken<List<SuggestedAppModel>>() {
        }.getType());
        assertEquals(3, cached.size());
        assertEquals("https://www.dropbox.com/files/icon.png", cached.get(1).getIcon());
        // The images are fetched after the list is cached, so the test waits for the first one
        // separately.
        waitFor(() -> ImageLoader.getInstance().getDiskCache().get(cached.get(0).getImage()) != null);

        Dialog rating = leave(main);
        assertNotNull(rating.findViewById(R.id.smile_rating));
        // Before the app is rated, leaving offers the rating dialog, and its later button still
        // lets the activity finish.
        click(rating.findViewById(R.id.btn_later));
        assertTrue(main.isFinishing());

        prefs.setRateStatus(true);
        // After setRateStatus(true) a fresh activity offers a cached suggestion instead, and its
        // rate button opens that app's store page.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog suggestion = leave(main);
        assertEquals("Quick Notes", ((TextView) suggestion.findViewById(R.id.tv_title)).getText().toString());
        click(suggestion.findViewById(R.id.btn_rate));
        assertEquals("market://details?id=com.example.quicknotes", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(leave(main).findViewById(R.id.btn_later));
        // Choosing later on the leaving dialog is counted in prefs, here once.
        assertEquals(1, prefs.getHomeCancelCount());
        assertTrue(main.isFinishing());
    }

    /**
     * Subscribes directly to the repository and waits until an exception arrives, so it suits only
     * fetches that fail.
     */
    private NetworkException fetchError() throws Exception {
        final AtomicReference<NetworkException> error = new AtomicReference<>();
        RepositoryFactory.getRepoApi(AppRepository.class).getSuggestedApp().subscribe(new SimpleSubscriber<List<SuggestedAppModel>>() {
            @Override
            public void onRequestCompleted(boolean success, List<SuggestedAppModel> response, NetworkException e) {
                error.set(e);
            }
        });
        waitFor(() -> error.get() != null);
        return error.get();
    }

    @Test
    public void aFailedFetchKeepsTheCachedListAndTellsTheKindOfError() throws Exception {
        prefs.setSuggestedApp("[{\"id\":\"com.example.cached\"}]");
        // No server has been started yet, so the request cannot connect and the kind is NETWORK.
        assertEquals(NetworkException.Kind.NETWORK, fetchError().getKind());

        File folder = Files.createTempDirectory("filehost").toFile();
        // An empty folder makes the server answer 404 for every name, which comes back as an HTTP
        // error that carries the response.
        startServer(folder);
        NetworkException notFound = fetchError();
        assertEquals(NetworkException.Kind.HTTP, notFound.getKind());
        assertEquals(404, notFound.getResponse().code());
        openMain();
        // Gives the activity's own fetch two seconds; its 404 must not overwrite the cached list.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("[{\"id\":\"com.example.cached\"}]", prefs.getSuggestedApp());

        // The server serves files by the last path segment, so this file answers the fetch; an
        // empty JSON array is reported as UNEXPECTED.
        Files.write(new File(folder, "tools_cl2017.txt").toPath(), "[]".getBytes("UTF-8"));
        assertEquals(NetworkException.Kind.UNEXPECTED, fetchError().getKind());

        // A body with an error object becomes a SERVER error carrying its message and status code,
        // and the cache still holds the seeded list.
        Files.write(new File(folder, "tools_cl2017.txt").toPath(),
                "{\"error\":{\"status_code\":503,\"message\":\"down for maintenance\"}}".getBytes("UTF-8"));
        NetworkException serverError = fetchError();
        assertEquals(NetworkException.Kind.SERVER, serverError.getKind());
        assertEquals("down for maintenance", serverError.getMessage());
        assertEquals(503, serverError.getErrorCode());
        assertEquals("[{\"id\":\"com.example.cached\"}]", prefs.getSuggestedApp());
    }
}
