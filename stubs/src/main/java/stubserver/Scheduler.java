// Stand-in for Bukkit's scheduler (see README): tasks run on the console's ticks, asynchronous ones on a thread of their own.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Scheduler implements BukkitScheduler {
    private record Task(Plugin plugin, Runnable runnable, long period, long[] nextTick) implements BukkitTask {}

    private final List<Task> _tasks = new ArrayList<>();
    private long _currentTick;

    public BukkitTask runTask(Plugin plugin, Runnable task) { return runTaskTimer(plugin, task, 0, -1); }
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return runTaskTimer(plugin, task, delay, -1); }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        Task scheduled = new Task(plugin, task, period, new long[]{_currentTick + Math.max(1, delay)});
        _tasks.add(scheduled);
        return scheduled;
    }

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        new Thread(task).start();
        return new Task(plugin, task, -1, new long[1]);
    }

    public void cancelTasks(Plugin plugin) { _tasks.removeIf(task -> task.plugin().equals(plugin)); }

    // Runs the tasks due in each of the given number of ticks
    public void Tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            _currentTick++;
            for (Task task : new ArrayList<>(_tasks)) {
                if (task.nextTick()[0] != _currentTick || !_tasks.contains(task)) continue;
                if (task.period() > 0) task.nextTick()[0] += task.period(); else _tasks.remove(task);
                task.runnable().run();
            }
        }
    }
}
