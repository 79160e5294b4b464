package galbelio;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.AbstractButton;

/**
 * Builds the games that the tests play.
 */
final class Partida {

    /**
     * A board of two players, Ana and Berto, both on SALIDA with the starting balance.
     */
    static Tablero tablero() {
        Tablero t = new Tablero(new ArrayList<>(Arrays.asList(
                new Jugador(1, "Ana", Tablero.SALDO_INICIAL, new Ficha(1)),
                new Jugador(2, "Berto", Tablero.SALDO_INICIAL, new Ficha(2)))));
        for (Jugador j : t.getJugador()) {
            j.setPosicion(t.getCasillaPorNombre("SALIDA"));
        }
        return t;
    }

    /**
     * The board's next rolls show faces a and b.
     */
    static void dados(Tablero t, int a, int b) {
        t.setDado(new ArrayList<Dado>(Arrays.asList(new DadoFijo(a), new DadoFijo(b))));
    }

    /**
     * Presses one of the main window's own buttons, as a click would.
     */
    static void pulsar(frmTablero frm, String boton) throws Exception {
        ((AbstractButton) campo(frm, boton)).doClick();
    }

    /**
     * One of the main window's own widgets, such as a label to read.
     */
    static Object campo(frmTablero frm, String nombre) throws Exception {
        Field f = frmTablero.class.getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(frm);
    }

    /**
     * A die that always shows the same face.
     */
    static class DadoFijo extends Dado {
        private final int cara;

        DadoFijo(int cara) {
            this.cara = cara;
        }

        @Override
        public void tirar() {
        }

        @Override
        public int getValorCara() {
            return cara;
        }
    }
}
