/*
 * Drives the player dialog jdlgJugador and frmTablero.main through button clicks, while Dialogos
 * answers the dialogs that open along the way. Helpers read the list as names and queue the add
 * dialog's action before each Añadir click. Saved state is checked against a freshly built dialog,
 * which loads its list again. The last test runs main end to end with fixed dice from Partida.
 */
package galbelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListModel;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The start dialog and the program's start, with the players saved in the test database.
 */
@ExtendWith(Dialogos.class)
class JugadoresTest {

    @BeforeEach
    void limpiar() {
        // Runs before each test because Dialogos keeps its queued actions and seen messages in
        // static fields that every test shares.
        Dialogos.reiniciar();
    }

    /**
     * Keeps list-model order, so the equality checks below also compare order; each element is
     * cast to Jugador.
     */
    private static List<String> nombres(JList lista) {
        List<String> nombres = new ArrayList<>();
        ListModel m = lista.getModel();
        for (int i = 0; i < m.getSize(); i++) {
            nombres.add(((Jugador) m.getElementAt(i)).getNombre());
        }
        return nombres;
    }

    /**
     * The action is queued before the click so it is waiting when the click opens the add dialog.
     * It receives that dialog as d, types the name and presses the add dialog's own button.
     */
    private static void añadir(jdlgJugador dlg, String nombre) {
        Dialogos.acciones.add(d -> {
            ((frmAddJugador) d).jtxtNombre.setText(nombre);
            ((frmAddJugador) d).jbtnAñadir.doClick();
        });
        dlg.jbtnAñadir.doClick();
    }

    /**
     * Each name must already be in the list; indexOf gives -1 for a missing one.
     */
    private static void elegir(jdlgJugador dlg, String... elegidos) {
        List<String> nombres = nombres(dlg.jlstJugadores);
        int[] indices = new int[elegidos.length];
        for (int i = 0; i < elegidos.length; i++) {
            indices[i] = nombres.indexOf(elegidos[i]);
        }
        dlg.jlstJugadores.setSelectedIndices(indices);
    }

    @Test
    void añadeEliminaYEligeJugadoresGuardados() {
        // The nanoTime suffix keeps these names apart from players saved by earlier runs, which
        // contains and indexOf would otherwise match.
        String ana = "Ana" + System.nanoTime();
        String berto = "Berto" + System.nanoTime();
        jdlgJugador dlg = new jdlgJugador(null, true);
        // The database may already hold players, so sizes are checked relative to this count.
        int antes = dlg.jlstJugadores.getModel().getSize();

        añadir(dlg, ana);
        // Three adds leave only two more entries at the check below, so the empty name is refused.
        añadir(dlg, "");
        añadir(dlg, berto);
        assertEquals(antes + 2, dlg.jlstJugadores.getModel().getSize());
        assertTrue(nombres(dlg.jlstJugadores).contains(ana));
        // A new dialog loads its list again, so equal names in equal order show that the adds were
        // saved.
        assertEquals(nombres(dlg.jlstJugadores), nombres(new jdlgJugador(null, true).jlstJugadores));

        elegir(dlg, berto);
        dlg.jbtnEliminar.doClick();
        assertFalse(nombres(dlg.jlstJugadores).contains(berto));
        assertEquals(antes + 1, dlg.jlstJugadores.getModel().getSize());
        añadir(dlg, berto);

        int indice = nombres(dlg.jlstJugadores).indexOf(ana);
        Jugador dueño = (Jugador) dlg.jlstJugadores.getModel().getElementAt(indice);
        // Squares 2 and 4 are saved with Ana as owner, and the reloaded list must still match.
        for (int num : new int[] {2, 4}) {
            Solar s = new Solar(num, "Solar " + num, 0, 0, "MARRON", 60, 20, 20);
            s.setPropietario(dueño);
            frmTablero.persist(s);
        }
        assertEquals(nombres(dlg.jlstJugadores), nombres(new jdlgJugador(null, true).jlstJugadores));

        elegir(dlg, ana);
        dlg.jbtnEmpezar.doClick();
        // A single player is below the minimum of two, so the start is refused.
        assertEquals("Elige de 2 a 4 jugadores", Dialogos.ultimo());
        elegir(dlg, ana, berto);
        dlg.jtxtRondas.setText("tres");
        dlg.jbtnEmpezar.doClick();
        assertEquals("Las rondas deben ser un número", Dialogos.ultimo());
        assertNull(dlg.getJSel());

        dlg.jtxtRondas.setText("3");
        dlg.jbtnEmpezar.doClick();
        List<Jugador> sel = dlg.getJSel();
        assertEquals(2, sel.size());
        assertEquals(3, dlg.getRondasFin());
        for (Jugador j : sel) {
            assertEquals(Tablero.SALDO_INICIAL, j.getSaldo());
        }
        assertNotEquals(sel.get(0).getFicha().getTipo(), sel.get(1).getFicha().getTipo());
    }

    @Test
    void cancelarNoAbreElTablero() {
        Dialogos.acciones.add(d -> ((jdlgJugador) d).jbtnCancelar.doClick());
        Tablero antes = frmTablero.CanvasTablero;
        frmTablero.main(new String[0]);
        assertEquals("jdlgJugador", Dialogos.ultimo());
        // Cancelling in the start dialog leaves the same board reference, so main built no new
        // board.
        assertSame(antes, frmTablero.CanvasTablero);
    }

    /**
     * The whole program: the chosen players on SALIDA, a roll, the next turn, and the end of its
     * only round.
     */
    @Test
    void elProgramaJuegaUnaRondaHastaElFin() throws Exception {
        String carla = "Carla" + System.nanoTime();
        String dario = "Dario" + System.nanoTime();
        for (String nombre : new String[] {carla, dario}) {
            Jugador j = new Jugador();
            j.setNombre(nombre);
            frmTablero.agregarJugBD(j);
        }
        Dialogos.acciones.add(d -> {
            elegir((jdlgJugador) d, carla, dario);
            ((jdlgJugador) d).jtxtRondas.setText("1");
            ((jdlgJugador) d).jbtnEmpezar.doClick();
        });
        frmTablero.main(new String[0]);

        Tablero t = frmTablero.CanvasTablero;
        // These widgets are private fields, read by reflection through Partida.campo.
        frmTablero frm = (frmTablero) t.formulario;
        assertTrue(frm.isVisible());
        for (Jugador j : t.getJugador()) {
            assertSame(t.getCasillaPorNombre("SALIDA"), j.getPosicion());
        }
        assertEquals(carla, ((JLabel) Partida.campo(frm, "jlblnombreJ1")).getText());
        assertEquals("2500.0 €", ((JLabel) Partida.campo(frm, "jlblSaldoJ2")).getText());
        assertEquals("Ronda nº 1 de 1", ((JLabel) Partida.campo(frm, "jlblRonda")).getText());

        JButton tirar = (JButton) Partida.campo(frm, "jbtnTirar");
        // 1+3 takes Carla from SALIDA to square 4, whose tax takes 200: 2500.0 becomes 2300.0.
        Partida.dados(t, 1, 3);
        tirar.doClick();
        assertEquals("Impuesto sobre el capital", t.getJugador().get(0).getPosicion().getDescripcion());
        assertEquals("2300.0 €", ((JLabel) Partida.campo(frm, "jlblSaldoJ1")).getText());
        // After a roll without doubles the button reads Siguiente..., and its next press passes
        // the turn.
        assertEquals("Siguiente...", tirar.getText());
        tirar.doClick();
        assertEquals(dario, t.getJugadorActual().getNombre());
        assertEquals("Tirar Dados", tirar.getText());

        // 2+2 is a double, so the button stays on Tirar Dados and Dario rolls again. 1+3 then
        // takes him from square 4 to square 8, which opens the purchase dialog.
        Partida.dados(t, 2, 2);
        tirar.doClick();
        assertEquals("Tirar Dados", tirar.getText());
        Partida.dados(t, 1, 3);
        tirar.doClick();
        assertSame(t.getCasilla().get(8), t.getJugadorActual().getPosicion());
        assertEquals("jdlgAdquirirPdad", Dialogos.ultimo());
        assertEquals("Siguiente...", tirar.getText());

        // Ending the last turn of the only round opens jdlgFin and hides the window. Every frame
        // is then disposed so none outlives the test.
        tirar.doClick();
        assertTrue(Dialogos.vistos.contains("jdlgFin"));
        assertFalse(frm.isVisible());
        frm.dispose();
        for (Frame f : Frame.getFrames()) {
            f.dispose();
        }
    }
}
