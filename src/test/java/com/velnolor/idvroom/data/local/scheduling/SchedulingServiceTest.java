/*
 * Checks that SchedulingService turns a date and two string resources into one persisted
 * JobScheduler job for SendImeetNotificationJobService, due at that date. Robolectric's
 * JobScheduler and NotificationManager let the test list pending jobs and posted notifications.
 * The first test then starts the job service by hand with parameters built from the pending job,
 * and checks that the notification shows the title, the message and a tap intent for MainActivity.
 * The second test shows that scheduling again within the same minute replaces the pending job
 * rather than adding one.
 */
package com.velnolor.idvroom.data.local.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.PersistableBundle;

import com.velnolor.idvroom.R;
import com.velnolor.idvroom.data.local.scheduling.job.SendImeetNotificationJobService;
import com.velnolor.idvroom.ui.home.MainActivity;

import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SchedulingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Pending jobs are read from this scheduler after each call to scheduleNotification.
     */
    private final JobScheduler jobScheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);

    @Test
    public void theScheduledJobPostsTheNotification() throws Exception {
        // One hour from now, in milliseconds.
        long inAnHour = System.currentTimeMillis() + 3_600_000;
        new SchedulingService(app).scheduleNotification(new Date(inAnHour),
                R.string.meetingAssistant_scheduledNotification_title,
                R.string.meetingAssistant_scheduledNotification_message);

        List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        JobInfo job = jobs.get(0);
        assertEquals(SendImeetNotificationJobService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPersisted());
        long deadline = job.getMaxExecutionDelayMillis();
        // The delay counts from when the job is scheduled, a little after inAnHour was computed,
        // so it is at most 3,600,000 ms; the lower bound of 3,500,000 leaves up to 100 s for the
        // time that passes in between.
        assertTrue(deadline <= 3_600_000 && deadline > 3_500_000);
        // Not run before the date either.
        assertEquals(deadline, job.getMinLatencyMillis());

        // Robolectric builds and creates the service the way the platform would before it runs a
        // job.
        SendImeetNotificationJobService service = Robolectric.setupService(SendImeetNotificationJobService.class);
        // The job is started with its own id and extras; a true return means it reports that it is
        // still working.
        assertTrue(service.onStartJob(parameters(job)));

        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow lists every notification posted so far.
        List<Notification> posted = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.meetingAssistant_scheduledNotification_title),
                shadowOf(posted.get(0)).getContentTitle());
        assertEquals(app.getString(R.string.meetingAssistant_scheduledNotification_message),
                shadowOf(posted.get(0)).getContentText());
        // The notification's content intent opens MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aNotificationForTheSameMinuteReplacesTheFormerOne() {
        // Current time in whole minutes plus 30, back in milliseconds: the start of a minute half
        // an hour ahead. At 10:07:42 this gives 10:37:00, so +5 s and +50 s fall in 10:37 and +60
        // s is 10:38:00, the next minute.
        long minute = (System.currentTimeMillis() / 60_000 + 30) * 60_000;
        SchedulingService schedulingService = new SchedulingService(app);
        // This first job uses the title as its message, so its extra differs from the others; the
        // loop below only passes if the second call replaced it.
        schedulingService.scheduleNotification(new Date(minute + 5_000),
                R.string.meetingAssistant_scheduledNotification_title, R.string.meetingAssistant_scheduledNotification_title);
        schedulingService.scheduleNotification(new Date(minute + 50_000),
                R.string.meetingAssistant_scheduledNotification_title, R.string.meetingAssistant_scheduledNotification_message);
        schedulingService.scheduleNotification(new Date(minute + 60_000),
                R.string.meetingAssistant_scheduledNotification_title, R.string.meetingAssistant_scheduledNotification_message);

        List<JobInfo> jobs = jobScheduler.getAllPendingJobs();
        // Two jobs remain: the 10:37 one from the second call and the 10:38 one.
        assertEquals(2, jobs.size());
        for (JobInfo job : jobs) {
            // The message text is kept in the job's extras under "MESSAGE".
            assertEquals(app.getString(R.string.meetingAssistant_scheduledNotification_message),
                    job.getExtras().getString("MESSAGE"));
        }
    }

    /** The parameters the platform hands the job: its id and extras (the constructor is hidden). */
    private static JobParameters parameters(JobInfo job) throws Exception {
        // The constructor with the most parameters is the one used.
        Constructor<?> constructor = JobParameters.class.getDeclaredConstructors()[0];
        for (Constructor<?> candidate : JobParameters.class.getDeclaredConstructors()) {
            if (candidate.getParameterCount() > constructor.getParameterCount()) {
                constructor = candidate;
            }
        }
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean idGiven = false;
        // The first int parameter gets the job id and any later int gets 0, booleans get false, a
        // PersistableBundle gets the job's extras, and every other type is left null.
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                args[i] = idGiven ? 0 : job.getId();
                idGiven = true;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            } else if (types[i] == PersistableBundle.class) {
                args[i] = job.getExtras();
            }
        }
        // Needed because the constructor is not public.
        constructor.setAccessible(true);
        return (JobParameters) constructor.newInstance(args);
    }
}
