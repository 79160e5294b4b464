/*
 * Runs under the Dialogos extension, so each test executes on Swing's event thread, and Dialogos
 * answers any modal dialog the game opens. Each test starts from Dialogos.reiniciar and a fresh
 * board from Partida.tablero. Every test assumes that ana, the first player, is the current player
 * that each dialog acts on. Dialogs built here directly are never shown; their buttons are pressed
 * with doClick, so modality never blocks.
 */
package galbelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The game's own dialogs, each doing its job on a board of two players.
 */
@ExtendWith(Dialogos.class)
class DialogosTest {
    private Tablero t;
    private Jugador ana;

    @BeforeEach
    void empezar() {
        Dialogos.reiniciar();
        t = Partida.tablero();
        ana = t.getJugador().get(0);
    }

    /**
     * Casts the board square at indice to Solar. A square of another type would throw
     * ClassCastException.
     */
    private Solar solar(int indice) {
        return (Solar) t.getCasilla().get(indice);
    }

    /**
     * Buys squares 1 and 3 at 60 each, which leaves Ana's saldo at 2380, the figure the
     * end-of-game test checks.
     */
    private void comprarMarrones() {
        ana.comprarPropiedad(solar(1), 60);
        ana.comprarPropiedad(solar(3), 60);
    }

    @Test
    void comprarLaCasillaSinDueño() {
        // No action is queued, so Dialogos closes the purchase offer unanswered and square 1 stays
        // unowned.
        t.moverJS(1);
        assertEquals("jdlgAdquirirPdad", Dialogos.ultimo());
        assertNull(solar(1).getPropietario());

        // The click is queued before the move, so the offer that moverJS opens receives it. Moving
        // 2 from square 1 lands on square 3.
        Dialogos.acciones.add(d -> ((jdlgAdquirirPdad) d).jbtnComprar.doClick());
        t.moverJS(2);
        assertSame(ana, solar(3).getPropietario());
        assertEquals(2440, ana.getSaldo());
        assertEquals("Has comprado Antonio de Leyva por 60.0 €", Dialogos.ultimo());

        // With a saldo of 100, the click on square 5 buys nothing and the saldo stays 100.
        ana.setSaldo(100);
        Dialogos.acciones.add(d -> ((jdlgAdquirirPdad) d).jbtnComprar.doClick());
        t.moverJS(2);
        assertNull(t.getCasilla().get(5).getPropietario());
        assertEquals(100, ana.getSaldo());
    }

    @Test
    void salirDeLaCarcelPagandoConCartaOTirando() {
        t.encarcelarJugadorActual();
        jdlgCarcel dlg = new jdlgCarcel(null, true, t);
        assertFalse(dlg.jbtnCarta.isEnabled());
        dlg.jbtnPagar.doClick();
        assertFalse(ana.isEncarcelado());
        assertEquals(2400, ana.getSaldo());

        ana.AddCartasalidacarcel(new CartaSalidaCarcel(1));
        t.encarcelarJugadorActual();
        dlg = new jdlgCarcel(null, true, t);
        dlg.jbtnCarta.doClick();
        assertFalse(ana.isEncarcelado());
        assertTrue(ana.getCartasalidacarcel().isEmpty());

        t.encarcelarJugadorActual();
        // 1 and 2 is not a double, so one jail turn is used and Ana stays in Carcel. 3 and 3 frees
        // her and moves her to square 16.
        Partida.dados(t, 1, 2);
        new jdlgCarcel(null, true, t).jbtnTirar.doClick();
        assertEquals(Tablero.TURNOS_CARCEL - 1, ana.getEncarcelado());
        assertSame(t.getCasillaPorNombre("Carcel"), ana.getPosicion());
        Partida.dados(t, 3, 3);
        new jdlgCarcel(null, true, t).jbtnTirar.doClick();
        assertFalse(ana.isEncarcelado());
        assertSame(t.getCasilla().get(16), ana.getPosicion());
    }

    @Test
    void elFinMuestraSaldosCapitalYGanador() {
        comprarMarrones();
        t.getJugador().get(1).setSaldo(2450);
        jdlgFin dlg = new jdlgFin(null, true, t);
        assertEquals("Gana Ana", dlg.jlblGanador.getText());
        assertEquals("Ana: saldo 2380.0 €, capital 2500.0 €\nBerto: saldo 2450.0 €, capital 2450.0 €\n",
                dlg.jtxtResultado.getText());
    }

    @Test
    void edificarMantieneElGrupoIgualado() {
        comprarMarrones();
        frmEdificar frm = new frmEdificar(t);
        assertEquals(2, frm.jlstSolares.getModel().getSize());
        frm.jlstSolares.setSelectedIndex(0);
        frm.jbtnEdificar.doClick();
        assertEquals(1, solar(1).getNCasas());
        // One house on square 1 takes the saldo from 2380 to 2360, and after it only square 3 is
        // still listed.
        assertEquals(2360, ana.getSaldo());
        assertEquals(1, frm.jlstSolares.getModel().getSize());
        assertTrue(frm.jlstSolares.getModel().getElementAt(0).toString().startsWith("Antonio de Leyva"));
    }

    @Test
    void hipotecarYDeshipotecar() {
        ana.comprarPropiedad(solar(1), 60);
        frmHipotecar frm = new frmHipotecar(t);
        frm.jlstHipotecables.setSelectedIndex(0);
        frm.jbtnHipotecar.doClick();
        assertTrue(solar(1).isHipotecada());
        // The mortgage adds 42, taking the saldo from 2440 to 2482. Lifting it costs 42 plus 10%,
        // which leaves 2435.8.
        assertEquals(2482, ana.getSaldo());
        assertEquals(0, frm.jlstHipotecables.getModel().getSize());

        frm.jlstHipotecadas.setSelectedIndex(0);
        frm.jbtnDeshipotecar.doClick();
        assertFalse(solar(1).isHipotecada());
        assertEquals(2435.8, ana.getSaldo(), 0.01);
        assertEquals(0, frm.jlstHipotecadas.getModel().getSize());
    }

    @Test
    void venderUnaCasaPorLaMitad() {
        comprarMarrones();
        solar(1).setNCasas(1);
        solar(3).setNCasas(1);
        frmVender frm = new frmVender(t);
        // Row 1 is square 3, because the rows follow the order of getSolaresConstruidos. Selling
        // its house raises the saldo from 2380 to 2390.
        frm.jlstSolares.setSelectedIndex(1);
        frm.jbtnVender.doClick();
        assertEquals(0, solar(3).getNCasas());
        assertEquals(2390, ana.getSaldo());
        assertEquals(1, frm.jlstSolares.getModel().getSize());
    }
}
