/*
 * Built for the current player of t, it shows how many jail turns remain and three buttons. Each
 * button runs one way out and then disposes the dialog. Tirar hands the roll to
 * Tablero.tirarDesdeCarcel. Pagar charges PAGO_SALIDA_CARCEL and clears the jail count. Usar carta
 * calls UsarCartasalidacarcel.
 */
package galbelio;

/**
 * Modal dialog for a jailed player's turn: roll for doubles, pay to leave, or use a held card.
 * One choice closes it.
 */
public class jdlgCarcel extends javax.swing.JDialog {
    private Tablero t;

    public jdlgCarcel(java.awt.Frame parent, boolean modal, Tablero t) {
        super(parent, modal);
        this.t = t;
        initComponents();
    }

    private void initComponents() {
        Jugador j = t.getJugadorActual();
        jlblMensaje = new javax.swing.JLabel(j.getNombre() + ", estás en la carcel: te quedan "
                + j.getEncarcelado() + " turnos");
        jbtnTirar = new javax.swing.JButton("Tirar dados");
        jbtnPagar = new javax.swing.JButton("Pagar " + Tablero.PAGO_SALIDA_CARCEL + " €");
        jbtnCarta = new javax.swing.JButton("Usar carta");
        // With no card held the button stays disabled, so the card action never runs on an empty
        // hand.
        jbtnCarta.setEnabled(!j.getCartasalidacarcel().isEmpty());

        // Closing the window does nothing, so the turn can only go on through one of the three
        // buttons.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Carcel");

        jbtnTirar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                t.tirarDesdeCarcel();
                dispose();
            }
        });
        jbtnPagar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                t.getJugadorActual().reintegro(Tablero.PAGO_SALIDA_CARCEL);
                // Setting the count to 0 frees the player. In the test, isEncarcelado is then
                // false and the saldo is 2400.
                t.getJugadorActual().setEncarcelado(0);
                dispose();
            }
        });
        jbtnCarta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                t.getJugadorActual().UsarCartasalidacarcel();
                dispose();
            }
        });

        javax.swing.JPanel jpBotones = new javax.swing.JPanel();
        jpBotones.add(jbtnTirar);
        jpBotones.add(jbtnPagar);
        jpBotones.add(jbtnCarta);
        getContentPane().add(jlblMensaje, java.awt.BorderLayout.NORTH);
        getContentPane().add(jpBotones, java.awt.BorderLayout.SOUTH);
        pack();
    }

    public javax.swing.JLabel jlblMensaje;
    public javax.swing.JButton jbtnTirar;
    public javax.swing.JButton jbtnPagar;
    public javax.swing.JButton jbtnCarta;
}
