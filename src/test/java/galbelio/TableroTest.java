/*
 * Plays Tablero on Partida's two-player board, using fixed dice through Partida.dados for tirar
 * and moverJS for moves of a given number of squares. The tests cover the card decks, rent and the
 * Trato button of frmTablero. Dialogos records the messages shown and hands out queued answers, so
 * assertions read what it saw. Ana is the player every move acts on.
 */
package galbelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * Rolls, squares, cards, rent and the trade, played on a board of two players.
 */
@ExtendWith(Dialogos.class)
class TableroTest {
    /**
     * Rebuilt by empezar before every test, so no test sees another's positions or balances.
     */
    private Tablero t;
    private Jugador ana;
    private Jugador berto;

    @BeforeEach
    void empezar() {
        Dialogos.reiniciar();
        t = Partida.tablero();
        // Ana, first in the list, is the current player, and moverJS and tirar move her.
        ana = t.getJugador().get(0);
        berto = t.getJugador().get(1);
    }

    private Casilla casilla(int indice) {
        return t.getCasilla().get(indice);
    }

    @Test
    void tirarMueveLaSumaYEjecutaLaCasilla() {
        Partida.dados(t, 1, 3);
        t.tirar();
        // 1+3 from SALIDA reaches square 4, whose tax takes 200: 2500 becomes 2300.
        assertSame(casilla(4), ana.getPosicion());
        assertEquals(2300, ana.getSaldo());
        assertEquals(0, ana.getDobles());

        Partida.dados(t, 2, 2);
        t.tirar();
        assertSame(casilla(8), ana.getPosicion());
        // 2+2 counts one double, and the unowned square 8 opens the purchase dialog.
        assertEquals(1, ana.getDobles());
        assertEquals("jdlgAdquirirPdad", Dialogos.ultimo());

        // With two doubles already, the third from the same fixed 2+2 sends Ana to Carcel and
        // clears the count.
        ana.setDobles(2);
        t.tirar();
        assertTrue(ana.isEncarcelado());
        assertSame(t.getCasillaPorNombre("Carcel"), ana.getPosicion());
        assertEquals(0, ana.getDobles());

        ana.setEncarcelado(0);
        ana.setPosicion(casilla(38));
        Partida.dados(t, 1, 2);
        t.tirar();
        // From 38 a roll of 3 wraps past 39 to square 1, and passing SALIDA pays 100, so 2300
        // becomes 2400.
        assertSame(casilla(1), ana.getPosicion());
        assertTrue(Dialogos.vistos.contains("PASO POR LA SALIDA, COBRAS 100.0 €"));
        assertEquals(2400, ana.getSaldo());
    }

    /**
     * Whatever card is drawn, its effect reaches the player who drew it.
     */
    @Test
    void lasCasillasDeCartaAplicanLaCarta() {
        // Twelve draws alternate between square 7 on even turns (Suerte) and square 2 on odd turns
        // (Comunidad). empezar resets the board and messages each time, so the first message seen
        // is the drawn card.
        for (int vez = 0; vez < 12; vez++) {
            empezar();
            int indice = vez % 2 == 0 ? 7 : 2;
            t.moverJS(indice);
            String carta = Dialogos.vistos.get(0);
            assertTrue(carta.startsWith(indice == 7 ? "CARTA SUERTE" : "CARTA COMUNIDAD"), carta);
            if (carta.contains("COBRAS")) {
                assertTrue(ana.getSaldo() > Tablero.SALDO_INICIAL);
            } else if (carta.contains("PAGAS")) {
                assertTrue(ana.getSaldo() < Tablero.SALDO_INICIAL);
            } else if (carta.contains("directamente a la carcel")) {
                assertTrue(ana.isEncarcelado());
                assertSame(t.getCasillaPorNombre("Carcel"), ana.getPosicion());
            } else if (carta.contains("Ve a ")) {
                assertTrue(carta.endsWith(ana.getPosicion().getDescripcion()), carta);
            } else {
                // Any card matched by none of the texts above is taken to be the get-out-of-jail
                // card that Ana now keeps.
                assertEquals(1, ana.getCartasalidacarcel().size());
            }
            assertEquals(0, ana.getCogeCarta());
        }
    }

    @Test
    void laCartaSalidaCarcelSoloSeOfreceLibre() {
        CartaSalidaCarcel carta = null;
        // Keeps the last CartaSalidaCarcel found in deck 2; if there is none, carta stays null and
        // the next line throws.
        for (Baraja b : t.getCartasDisponibles(2)) {
            if (b instanceof CartaSalidaCarcel) {
                carta = (CartaSalidaCarcel) b;
            }
        }
        carta.aplicaAccion(t);
        assertTrue(Dialogos.ultimo().startsWith("CARTA COMUNIDAD"));
        assertSame(carta, ana.getCartasalidacarcel().get(0));
        assertFalse(t.getCartasDisponibles(2).contains(carta));
        // A held card is not offered again until it is used, when it returns to the deck.
        assertEquals(4, t.getCartasDisponibles(2).size());

        t.encarcelarJugadorActual();
        ana.UsarCartasalidacarcel();
        assertFalse(ana.isEncarcelado());
        assertTrue(t.getCartasDisponibles(2).contains(carta));
    }

    @Test
    void impuestosParkingCarcelYSalida() {
        ana.setPosicion(casilla(35));
        // 35+3 lands on the tax at 38, which takes 100.
        t.moverJS(3);
        assertEquals(2400, ana.getSaldo());

        ana.setPosicion(casilla(15));
        t.moverJS(5);
        assertEquals("PARKING GRATUITO", Dialogos.ultimo());

        // From parking at 20, ten squares lead to square 30, which jails the player.
        t.moverJS(10);
        assertTrue(ana.isEncarcelado());
        assertSame(t.getCasillaPorNombre("Carcel"), ana.getPosicion());

        ana.setEncarcelado(0);
        ana.setPosicion(casilla(5));
        Dialogos.vistos.clear();
        // Landing on Carcel at 10 by an ordinary move only visits: no message is shown and the
        // player is not jailed.
        t.moverJS(5);
        assertTrue(Dialogos.vistos.isEmpty());
        assertSame(t.getCasillaPorNombre("Carcel"), ana.getPosicion());

        ana.setPosicion(casilla(35));
        // 35+5 wraps to SALIDA at 0, and the 100 it pays brings 2400 back to 2500.
        t.moverJS(5);
        assertSame(t.getCasillaPorNombre("SALIDA"), ana.getPosicion());
        assertEquals(2500, ana.getSaldo());
    }

    /**
     * A street's rent doubles only while its own colour group is whole and unmortgaged; a station's
     * grows with the stations owned.
     */
    @Test
    void laRentaVaAlPropietario() {
        // Each square is bought at price 0, so Berto's balance grows only by rent:
        // 2500+40+40+20+60+100+120 = 2880 at the check below.
        berto.comprarPropiedad(casilla(1), 0);
        berto.comprarPropiedad(casilla(3), 0);
        berto.comprarPropiedad(casilla(6), 0);
        berto.comprarPropiedad(casilla(5), 0);
        berto.comprarPropiedad(casilla(12), 0);

        t.moverJS(1);
        // Berto holds squares 1 and 3, a whole group, so square 1 takes a doubled 40.
        assertEquals(2460, ana.getSaldo());
        t.moverJS(5);
        assertEquals(2420, ana.getSaldo());
        casilla(3).setHipotecada(true);
        ana.setPosicion(casilla(0));
        t.moverJS(1);
        // With square 3 mortgaged the group no longer counts, and square 1 takes only 20.
        assertEquals(2400, ana.getSaldo());
        t.moverJS(2);
        // The mortgaged square 3 takes no rent.
        assertEquals(2400, ana.getSaldo());
        t.moverJS(2);
        assertEquals(2340, ana.getSaldo());
        t.moverJS(7);
        assertEquals(2240, ana.getSaldo());
        berto.comprarPropiedad(casilla(15), 0);
        ana.setPosicion(casilla(0));
        t.moverJS(5);
        // With a second station the same station takes 120 instead of 60.
        assertEquals(2120, ana.getSaldo());
        assertEquals(2880, berto.getSaldo());
        assertEquals("Has pagado 120.0€ de renta a Berto", Dialogos.ultimo());

        Solar suelto = new Solar(41, "Solar suelto", 0, 0);
        berto.comprarPropiedad(suelto, 0);
        // A lone solar in no group charges 100 once it is owned.
        assertEquals(100, suelto.getAlquiler());
        suelto.setNCasas(4);
        // Building with four houses costs Berto 400 (2880 to 2480) and raises the rent to 145.
        suelto.edificar();
        assertEquals(2480, berto.getSaldo());
        assertEquals(145, suelto.getAlquiler(), 0.01);
    }

    @Test
    void elTratoVendeUnaPropiedadAOtroJugador() throws Exception {
        frmTablero frm = new frmTablero(t);
        Partida.pulsar(frm, "jbtnTrato");
        assertEquals("No tienes propiedades para vender", Dialogos.ultimo());

        ana.comprarPropiedad(casilla(1), 60);
        ana.comprarPropiedad(casilla(3), 60);
        ana.comprarPropiedad(casilla(6), 100);
        // The queued answers feed the trade's three questions in order: the property by name, the
        // buyer, then the price.
        Dialogos.respuestas.add("Antonio de Leyva");
        Dialogos.respuestas.add(berto);
        Dialogos.respuestas.add("mucho");
        Partida.pulsar(frm, "jbtnTrato");
        // A price that is not a number stops the trade, so square 3 stays with Ana.
        assertEquals("El precio debe ser un número", Dialogos.ultimo());
        assertSame(ana, casilla(3).getPropietario());

        Dialogos.respuestas.add("Antonio de Leyva");
        Dialogos.respuestas.add(berto);
        Dialogos.respuestas.add("150");
        Partida.pulsar(frm, "jbtnTrato");
        assertSame(berto, casilla(3).getPropietario());
        // The 150 passes from Berto (2500 to 2350) to Ana, who spent 220 on three squares:
        // 2280+150 = 2430.
        assertEquals(2350, berto.getSaldo());
        assertEquals(2430, ana.getSaldo());
        // Only the traded square leaves Ana's holdings.
        assertFalse(ana.tieneSolar("Antonio de Leyva"));
        assertTrue(ana.tieneSolar("Avda. Sta. Isabel"));
        assertTrue(ana.tieneSolar("Avda. Cataluña"));
        frm.dispose();
    }
}
