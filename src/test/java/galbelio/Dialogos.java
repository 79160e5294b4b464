package galbelio;

import java.awt.Window;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/**
 * Answers the modal dialogs that the game opens during a test, as a player would. Each
 * JOptionPane's message is noted and the pane is accepted (an input pane takes the next queued
 * answer). Any other dialog has its class name noted and gets the next queued action, or is
 * closed when none is queued. Each test runs on Swing's event thread, as the game's own actions
 * do, so that a modal dialog is answered only once it waits for its answer.
 */
final class Dialogos implements InvocationInterceptor {
    static final List<String> vistos = new CopyOnWriteArrayList<>();
    static final Queue<Object> respuestas = new ConcurrentLinkedQueue<>();
    static final Queue<Consumer<JDialog>> acciones = new ConcurrentLinkedQueue<>();

    static {
        Thread hilo = new Thread(Dialogos::vigilar, "dialogos");
        hilo.setDaemon(true);
        hilo.start();
    }

    @Override
    public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> metodo,
            ExtensionContext contexto) throws Throwable {
        Throwable[] fallo = new Throwable[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                invocation.proceed();
            } catch (Throwable e) {
                fallo[0] = e;
            }
        });
        if (fallo[0] != null) {
            throw fallo[0];
        }
    }

    static void reiniciar() {
        vistos.clear();
        respuestas.clear();
        acciones.clear();
    }

    static String ultimo() {
        return vistos.get(vistos.size() - 1);
    }

    private static void vigilar() {
        Set<Window> atendidos = Collections.newSetFromMap(new WeakHashMap<>());
        while (true) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && atendidos.add(w)) {
                    SwingUtilities.invokeLater(() -> atender((JDialog) w));
                }
            }
        }
    }

    private static void atender(JDialog d) {
        if (d.getContentPane().getComponent(0) instanceof JOptionPane) {
            JOptionPane p = (JOptionPane) d.getContentPane().getComponent(0);
            vistos.add(String.valueOf(p.getMessage()));
            if (p.getWantsInput()) {
                p.setInputValue(respuestas.poll());
            }
            p.setValue(JOptionPane.OK_OPTION);
        } else {
            vistos.add(d.getClass().getSimpleName());
            Consumer<JDialog> accion = acciones.poll();
            if (accion != null) {
                accion.accept(d);
            } else {
                d.dispose();
            }
        }
    }
}
