/*
 * Holds a board game's whole state as a persisted entity that also draws itself as an AWT canvas:
 * the players, 40 squares, a card deck, two dice and the turn and round counters. The constructor
 * lays out the squares at pixel positions and links each coloured plot to the others of its
 * colour. A turn runs through tirar or tirarDesdeCarcel, which roll the shared dice and pass the
 * sum to a moverJS overload. That overload moves the current player, pays for passing SALIDA, runs
 * the landing square's action, draws a card if one was requested and jails the player if a card
 * did so. siguiente then hands the turn on, and paint renders everything through an off-screen
 * buffer.
 */
package galbelio;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Transient;
import javax.swing.JOptionPane;

/**
 * Only the game counters and the four cascaded lists are mapped; every AWT field is Transient, so
 * the drawing buffer is rebuilt after loading.
 */
@Entity
public class Tablero extends Canvas implements Serializable {
    /**
     * Null until the entity is first persisted; hashCode, equals and toString all read it.
     */
    @Id
    @GeneratedValue(strategy=GenerationType.AUTO)
    @Column(name = "IDJugador")
    private Long id;

    public final static float SALDO_INICIAL = 2500;
    /**
     * Copied into the player's jail counter by encarcelarJugadorActual; comprobarDoblesCarcel
     * lowers it by one on each failed roll.
     */
    public final static int TURNOS_CARCEL=3;
    public final static int PAGO_SALIDA_CARCEL=100;
    
    /**
     * Index into jugador of the player whose turn it is, kept in 0..njug-1 by the modulo in
     * siguiente.
     */
    private int turno;
    /**
     * The modulus in siguiente, so a value of zero makes siguiente throw ArithmeticException;
     * setJugador does not update it.
     */
    private int njug;
    /**
     * Incremented each time the turn wraps back to player 0.
     */
    private int ronda;
    /**
     * -1 means no final round; any other value makes siguiente set fin once ronda reaches it.
     */
    private int rondasFin;
    private boolean fin;

    @Transient
    public Frame formulario;
    /**
     * Off-screen image and its Graphics, created together on the first paint and reused after
     * that.
     */
    @Transient
    Image imgInv;
    @Transient
    Graphics grapInv;
    @Transient
    Dimension dimInv;

    /**
     * Squares in board order: the square numbered n sits at index n-1, and every move computes
     * indexes with getNum()-1 and relies on that.
     */
    @OneToMany(cascade = {CascadeType.ALL})
    private List<Casilla> casilla = new ArrayList();
    
    @OneToMany(cascade = {CascadeType.ALL})
    private List<Jugador> jugador = new ArrayList();
    
    /**
     * Searched by card type in getCartasDisponibles each time a card is drawn.
     */
    @OneToMany(cascade = {CascadeType.ALL})
    private List<Baraja> baraja=new ArrayList();
    
    /**
     * Always two dice; tirar, the doubles checks and paint read indexes 0 and 1.
     */
    @OneToMany(cascade = {CascadeType.ALL})
    private List<Dado> dado=new ArrayList();

    /**
     * No-argument form for JPA. The field initializers still create empty lists, and rondasFin
     * starts at 0 rather than the -1 used by the other constructor.
     */
    public Tablero()
    {
        
    }
    
    /**
     * Starts a new game from round 0 with the first player in the list to move.
     */
    public Tablero(ArrayList<Jugador> j)
    {
        
        super();

        ronda=0;
        rondasFin=-1;
        fin=false;
        
        setTurno(0);

        formulario=null;
        
        // The player objects are added by reference; the caller's list itself is not kept.
        jugador.addAll(j);
        setNjug(j.size());
        
        // Para posicionar las casillas inicialmente.
        
        int x[] = { 0, 540, 473, 426, 376, 329, 277, 229, 181, 132, 83, 7};
        // Index 0 is never read. Index 1 is the bottom or right edge (540) and 11 the top or left
        // edge (7), so the bottom row keeps y[1] while x runs down, the left column keeps x[11]
        // while y runs down, and so on. For example, Carcel lands at (x[11], y[1]) = (7, 540).
        int y[] = { 0, 540, 471, 422, 374, 326, 277, 228, 180, 131, 83, 7};

       
        // inicializar el tablero
        // Se crean los dados
        dado.add(new Dado());
        dado.add(new Dado());
        
        
        // Se crean las cartas de la baraja
        baraja.add(0, new CartaSalidaCarcel(1));
        // Two cards of each kind, one per trailing number 1 or 2; cogerCarta later chooses only
        // among cards whose getTipoCarta matches the drawing player's getCogeCarta value.
        baraja.add(1, new CartaSalidaCarcel(2));
        baraja.add(2, new CartaIngreso("Te ha tocado la LOTERIA!!! ",150,1));
        baraja.add(3, new CartaIngreso("Hacienda Pública le devuelve dinero ", 100, 2));
        baraja.add(4, new CartaMoverJugador("Avda. Compromiso de Caspe",1));
        baraja.add(5, new CartaMoverJugador("Estacion Delicias",2));
        baraja.add(6, new CartaReintegro("Debes dinero a la Hacieda Pública ",120,1));
        baraja.add(7, new CartaReintegro("Multa por exceso de velocidad ", 100, 2));
        baraja.add(8, new CartaMoverJugador("Ve a la Carcel",1));
        baraja.add(9, new CartaMoverJugador("Ve a la Carcel",2));
        
        // Se crean las casillas
        casilla.add(0,new Salida(1, "SALIDA", x[1], y[1], 100));
        //--- Lado abajo ---
        casilla.add(1, new Solar(2, "Avda. Sta. Isabel", x[2], y[1], "MARRON", 60, 20, 20));
        // Each square is inserted at index num-1, so the explicit index equals the first argument
        // minus one all the way to 39.
        casilla.add(2, new Carta(3,"Caja Comunidad", x[3], y[1],2));
        casilla.add(3, new Solar(4, "Antonio de Leyva", x[4], y[1], "MARRON", 60, 20, 20));
        casilla.add(4, new Impuesto(5,"Impuesto sobre el capital", x[5], y[1],200));
	casilla.add(5, new Estacion(6,"Feria oficial de Muestras", x[6], y[1],200,60));
	casilla.add(6, new Solar(7, "Avda. Cataluña", x[7], y[1], "CELESTE", 100, 40, 30));
	casilla.add(7, new Carta(8,"SUERTE", x[8], y[1], 1));
	casilla.add(8, new Solar(9, "Avda. Compromiso de Caspe", x[9], y[1], "CELESTE", 100, 40, 30));
	casilla.add(9, new Solar(10, "Avda. San Jose", x[10], y[1], "CELESTE", 120, 60, 50));
	// Found later by the exact description "Carcel", which is why encarcelarJugadorActual does not
	// match "Ve a la Carcel" at index 30.
	casilla.add(10, new Carcel(11, "Carcel",x[11], y[1]));
	casilla.add(11, new Solar(12, "Avda. Pablo Gargallo", x[11], y[2], "MORAO", 140, 70, 50));
	casilla.add(12, new Servicio(13,"Compañia de electricidad", x[11], y[3], 150, 100));
	casilla.add(13, new Solar(14, "Avda. America", x[11], y[4], "MORAO", 140, 70, 50));
	casilla.add(14, new Solar(15, "Avda. Navarra", x[11], y[5], "MORAO", 160, 80, 50));
        casilla.add(15, new Estacion(16,"Aeropuerto", x[11], y[6], 200, 100));
	casilla.add(16, new Solar(17, "Duquesa Villahermosa", x[11], y[7], "NARANJA", 180, 90, 50));
        casilla.add(17, new Carta(18,"Caja Comunidad", x[11], y[8],2));
	casilla.add(18, new Solar(19, "Maria Zambrano", x[11], y[9], "NARANJA", 180, 90, 50));
	casilla.add(19, new Solar(20, "Conde Aranda", x[11], y[10], "NARANJA", 200, 100, 50));
	casilla.add(20, new Parking(21, "Parking Gratuito", x[11], y[11]));
	casilla.add(21, new Solar(22, "Villa de la Hispanidad", x[10], y[11], "ROJO", 220, 110, 50));
	casilla.add(22, new Carta(23,"SUERTE",x[9], y[11],1));
	casilla.add(23, new Solar(24, "Avda. Tenor Fleta", x[8], y[11], "ROJO", 220, 110, 50));
	casilla.add(24, new Solar(25, "Paseo Cuellar", x[7], y[11], "ROJO", 240, 120, 50));
	casilla.add(25, new Estacion(26, "Estacion Delicias", x[6], y[11], 200, 100));
	casilla.add(26, new Solar(27, "Coso", x[5], y[11], "AMARILLO", 260, 130, 50));
	casilla.add(27, new Solar(28, "Cinco de Marzo", x[4], y[11], "AMARILLO", 260, 130, 50));
	casilla.add(28, new Servicio(29,"Compañia de Agua", x[3], y[11], 150, 100));
	casilla.add(29, new Solar(30, "Alfonso I", x[2], y[11], "AMARILLO", 280, 140, 50));
	casilla.add(30, new IrCarcel(31,"Ve a la Carcel", x[1], y[11]));
	casilla.add(31, new Solar(32, "Paseo Ruiseñores", x[1], y[10], "VERDE", 300, 150, 50));
	casilla.add(32, new Solar(33, "Plaza San Francisco", x[1], y[9], "VERDE", 300, 150, 50));
	casilla.add(33, new Carta(34,"Caja Comunidad", x[1], y[8],2));
	casilla.add(34, new Solar(35, "Plaza los Sitios", x[1], y[7], "VERDE", 320, 160, 50));
	casilla.add(35, new Estacion(36,"Recinto Expo", x[1], y[6], 220, 120));
	casilla.add(36, new Carta(37,"SUERTE",x[1], y[5],1));
	casilla.add(37, new Solar(38, "Paseo Sagasta", x[1], y[4], "AZUL", 350, 180, 50));
	casilla.add(38, new Impuesto(39,"IMPUESTO DE LUJO",x[1], y[3], 100));
	// Last index is 39; moves wrap with %40, so from index 38 a roll of 5 gives 43 % 40 = 3.
	casilla.add(39, new Solar(40, "Paseo de la Independencia", x[1], y[2], "AZUL", 400, 200, 50));
        
        // Comprobamos si las calles asociadas al mismo color se ponen
        // a la casilla para luego poder revisar si se pueden comprar casas
        
        for (int a=0; a<casilla.size(); a++)
        {
            // Checks all 40×40 ordered pairs. Each Solar ends up with every other Solar of its
            // colour as an associate, and never itself: a MARRON plot gets 1 associate, while each
            // CELESTE plot gets 2.
            for (int b=0; b<casilla.size(); b++)
            {
                if (a!=b)
                {
                    if (casilla.get(a) instanceof Solar && casilla.get(b) instanceof Solar)
                    {
                        // compareTo returning 0 means the colour strings are identical, so the
                        // colour names must be spelled the same way on every square.
                        if (casilla.get(a).getColor().compareTo(casilla.get(b).getColor())==0)
                        {
                            casilla.get(a).addAsociado((Solar)casilla.get(b));
                            System.out.println("Solar "+casilla.get(a).getDescripcion()+" asociado con "+casilla.get(b).getDescripcion());
                        }
                    }
                }
            }
        }
        
    }
    
    
    
    public int getTurno() {
        return this.turno;
    }

    public void setTurno(int turno) {
        this.turno = turno;
    }

    /**
     * Returns a fresh list, but it holds the same Dado objects, so calling tirar on them changes
     * this board's dice.
     */
    public ArrayList<Dado> getDado() {
        ArrayList d=new ArrayList();
        d.addAll(dado);
        return d;
    }

    public void setDado(ArrayList<Dado> dado) {
        this.dado = dado;
    }

    /**
     * The live list; changes made through it change the board.
     */
    public List<Casilla> getCasilla() {
        return casilla;
    }

    public void setCasilla(ArrayList<Casilla> casilla) {
        this.casilla = casilla;
    }

    public List<Jugador> getJugador() {
        return jugador;
    }

    public void setJugador(ArrayList<Jugador> jugador) {
        this.jugador = jugador;
    }

    public int getNjug() {
        return njug;
    }

    public void setNjug(int njug) {
        this.njug = njug;
    }
    
    /**
     * Throws IndexOutOfBoundsException when the player list is empty.
     */
    public Jugador getJugadorActual()
    {
        return jugador.get(this.turno);
    }
    
    public int getIndexJugadorActual()
    {
        return this.turno;
    }
     /**
      * Linear scan on the exact description; it returns the first match or null. Callers use the
      * literal names "SALIDA" and "Carcel", which must stay in step with the constructor strings.
      */
     public Casilla getCasillaPorNombre(String n) {
        
        for (int i=0; i<casilla.size(); i++) {
            Casilla c = casilla.get(i);
            if (c.getDescripcion().equals(n)) return c;
        }
        
        return null;
    }
    
    /**
     * Counts Solar squares with exactly this colour; "CELESTE" gives 3 and "AZUL" gives 2.
     */
    public int getNumSolaresPorColor(String color)
    {
        int conta=0;
        for (int i=0; i<casilla.size(); i++) 
        {
            Casilla c = casilla.get(i);
            if (c instanceof Solar)
            {
                Solar s=(Solar)c;
                if (s.getColor().equals(color)) 
                {
                    conta++;
                }
            }
        }
        
        return conta;
    }
    
    public void siguiente()
    {
        // With 3 players, turno 2 becomes 0, and only that wrap raises ronda.
        turno=(turno+1)%njug;
        
        if (turno==0)
            setRonda(getRonda()+1);
        
        // With rondasFin 2, fin turns true on the wrap that makes ronda 2, so it is checked once
        // per call, right after the round may change.
        if (rondasFin!=-1 && ronda == rondasFin) setFin(true);
    }
    
    /**
     * Counts the move from the given square instead of the player's stored position, then returns
     * the square where the player lands.
     */
    public Casilla moverJS(int suma,Casilla cas)// Mover el jugador actual y devuelve la casilla
    {
        Jugador j=getJugadorActual();
        int pos;
        pos=cas.getNum()-1;
        // Example: from index 38, a roll of 5 gives 43 % 40 = 3.
        int nPos=(pos+suma)%40;
        j.setPosicion(casilla.get(nPos));
        // A new index lower than the old one means the player went past the start. Landing exactly
        // on index 0 is left out here and is handled only by that square's accion.
        if (nPos<pos && nPos!=0)
            getCasillaPorNombre("SALIDA").pasa(j);
        
        // Cuando cae en una casilla se ejecuta la acción
        casilla.get(nPos).accion(this);
        // accion may set the player's cogeCarta. The card is drawn right away, and because a card
        // can jail the player, the jail check has to come after it.
        if (j.getCogeCarta()>0) cogerCarta(j);
        
        // Si el jugador está encarcelado tras recibir la carta
        if (j.isEncarcelado()) encarcelarJugadorActual();
        return casilla.get(nPos);
    }
    
    /**
     * Same steps as the overload above, but starts from the player's stored position and returns
     * nothing.
     */
    public void moverJS(int suma) // Mover el jugador actual
    {
        Jugador j=getJugadorActual();
        int pos;
        pos=j.getPosicion().getNum()-1;
        int nPos=(pos+suma)%40;
        j.setPosicion(casilla.get(nPos));
        if (nPos<pos && nPos!=0)
            getCasillaPorNombre("SALIDA").pasa(j);
        
        // Cuando cae en una casilla se ejecuta la acción
        casilla.get(nPos).accion(this);
        if (j.getCogeCarta()>0) cogerCarta(j);
        
        // Si el jugador está encarcelado tras recibir la carta
        if (j.isEncarcelado()) encarcelarJugadorActual();
    }
    
    /**
     * Moves the player and pays SALIDA on wrap, but runs no square action or card draw.
     */
    public void moverNJS(Casilla c)
    {
        int nPos,pos;
        nPos=c.getNum()-1;
        
        pos=getJugadorActual().getPosicion().getNum()-1;
        
        getJugadorActual().setPosicion(c);
        if (nPos<pos && nPos!=0)
            getCasillaPorNombre("SALIDA").pasa(getJugadorActual());
    }
    
    /**
     * Runs the target square's action after moving, but unlike the roll-based overloads it does
     * not follow up with a card draw or the jail check.
     */
    public void moverJS(Casilla c)
    {
        int nPos,pos;
        nPos=c.getNum()-1;
        
        pos=getJugadorActual().getPosicion().getNum()-1;
        
        getJugadorActual().setPosicion(c);
        if (nPos<pos && nPos!=0)
            getCasillaPorNombre("SALIDA").pasa(getJugadorActual());
        
        // By the index alignment, this is the same square c.
        casilla.get(nPos).accion(this);
    }
    
    public ArrayList<Baraja> getCartasDisponibles(int tipoCarta)
    {
        // A CartaSalidaCarcel is offered only while isLibre reports it free; every other card of
        // the requested type is always offered.
        ArrayList<Baraja> cartas = new ArrayList();

        for (int i=0; i<baraja.size(); i++)
        {
            if (baraja.get(i).getTipoCarta()==tipoCarta)
            {
                if (baraja.get(i) instanceof CartaSalidaCarcel)
                {
                    // si la carta no está libre no puede ser usada
                    if (baraja.get(i).isLibre())
                        cartas.add(baraja.get(i));
                }
                else
                {
                    // las otras cartas se pueden usar directamente
                    cartas.add(baraja.get(i));
                }
            }
        }
        
        return cartas;
    }
    
    /**
     * Reads the requested card type from the player, applies one card of that type at random, and
     * then clears the request.
     */
    public void cogerCarta(Jugador j)
    {
        // Se obtiene el tipo de carta
        int tipo=j.getCogeCarta();
        // Se obtienen las cartas para ese tipo
        ArrayList<Baraja> cartas = getCartasDisponibles(tipo);
        
        // se aleatoriza la carta a elegir
        Random r = new Random();
        // nextInt throws IllegalArgumentException when the list is empty, which happens when no
        // card of that type is available.
        int ind = r.nextInt(cartas.size()); 
        Baraja cartaElegida = cartas.get(ind);
        
        // Se aplica la accion de la carta elegida
        System.out.println(getJugadorActual().getNombre() + " coge carta " +
                cartaElegida.getClass().getName());
        cartaElegida.aplicaAccion(this);
        
        // reiniciamos la necesidad de cogecarta del jugador
        j.setCogeCarta(0);
    }
    
    public void encarcelarJugadorActual()
    {
        // Moves the player straight to the jail square, with no SALIDA payment and no square
        // action, and sets TURNOS_CARCEL turns to wait.
        getJugadorActual().setPosicion(getCasillaPorNombre("Carcel"));
        getJugadorActual().setEncarcelado(TURNOS_CARCEL);
    }
    
    // La función tira y comprueba los dobles y llama a MoverJS si no cae en la carcel
    public void tirar() {
        // Rolls both shared dice, then passes control to comprobarDobles for the move.
        Dado d1=this.getDado().get(0);
        Dado d2=this.getDado().get(1);
        
        d1.tirar();
        d2.tirar();
        
        comprobarDobles();
    }
    
    /**
     * The player's doubles counter carries over between calls. Each double raises it, a non-double
     * resets it after the move, and a third double in a row jails the player instead of moving
     * them.
     */
    public void comprobarDobles()
    {
        Dado d1=this.getDado().get(0);
        Dado d2=this.getDado().get(1);
        Jugador j=getJugadorActual();
        int tirada=d1.getValorCara()+d2.getValorCara();
        
        // Si los dados son iguales
        if (d1.getValorCara()==d2.getValorCara()) {
            
            // The counter is raised before the check, so the third consecutive double meets the
            // condition on the next line.
            j.incDobles();
            
            if (j.getDobles()==3) // A la carcel
            {
                String mens="Has sacado 3 dobles seguidos, vas directamente a la CARCEL!!!";
                String tit=j.getNombre();
                JOptionPane.showMessageDialog(null, mens, tit, JOptionPane.INFORMATION_MESSAGE);
                encarcelarJugadorActual();
                j.setDobles(0);
            } else { // Vuelve a tirar
                String mens="Has sacado doble "+d1.getValorCara()+", ¡¡¡TIRAS DE NUEVO!!!";
                String tit=j.getNombre();
                JOptionPane.showMessageDialog(null, mens, tit, JOptionPane.INFORMATION_MESSAGE);
                // The counter is kept here so the next roll in the same turn goes on counting.
                moverJS(tirada);
            }
        } else // Muevo los jugadores
        {
            moverJS(tirada);
            
            // Reset only after the move, since the move itself may jail the player through a card
            // or square.
            j.setDobles(0);  
        }
        
    }

    /**
     * Same dice roll as tirar, but judged by the jail rules.
     */
    public void tirarDesdeCarcel()
    {
        Dado d1=this.getDado().get(0);
        Dado d2=this.getDado().get(1);
        d1.tirar();
        d2.tirar();
        
        comprobarDoblesCarcel();
    }
    
    public void comprobarDoblesCarcel()
    {
        Dado d1=this.getDado().get(0);
        Dado d2=this.getDado().get(1);
        Jugador j=getJugadorActual();
        int tirada=d1.getValorCara()+d2.getValorCara();
        // Si los dados son iguales
        if (d1.getValorCara()==d2.getValorCara())
        { 
            String mens="Has sacado doble "+ d1.getValorCara()+", ¡¡¡SALES DE LA CARCEL!!!";
            String tit=j.getNombre();
            JOptionPane.showMessageDialog(null, mens, tit, JOptionPane.INFORMATION_MESSAGE);
            // A double frees the player at once and moves them by the dice sum.
            j.setEncarcelado(0); // sales
            moverJS(tirada);
        }
        else // resto uno a los turnos en la carcel si no sale y termina su turno
        {
            // For example, a counter of 3 drops to 2 and the player's turn ends without a move.
            j.setEncarcelado((j.getEncarcelado()-1)); // resto uno al número de turnos encarcelados
            // Muestro el resultado
            String mens="Has sacado un "+ d1.getValorCara()+
                " y un "+ d2.getValorCara()
                + "\nSigues en la carcel, te quedan "+j.getEncarcelado()+" turnos para salir";
            String tit=j.getNombre();
            JOptionPane.showMessageDialog(null, mens, tit, JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    /**
     * Resolves the name against this class's package on the classpath. Any failure, including a
     * missing resource, prints the name and exits the program; the return null only completes the
     * method, because System.exit does not return normally.
     */
    public BufferedImage loadImage(String nombre) {
        URL url=null;
        try {
            url = this.getClass().getResource(nombre);
            // esto truena en caso de que la imagen no exista. Lo captura catch e interrumpe todo
            return ImageIO.read(url);
        } catch (Exception e) {
            System.out.println("No se pudo cargar la imagen " + nombre + " de " + url);
            System.out.println("El error fue : " + e.getClass().getName() + " " + e.getMessage());
            System.exit(0);
            return null;
        }
    }
    
    @Override
    public void paint(Graphics g) {
        // The buffer is made only once, at the frmTablero board size, and the same Graphics is
        // reused by every later paint.
        if(grapInv==null) {
            // con esto preparo el doble buffer, necesario para los repaint de Java
            // de otro modo entre el borrado del background y el dibujado final
            // la imagen oscila.
            imgInv=createImage(frmTablero.ANCHO_TABLERO,frmTablero.ALTO_TABLERO);
            grapInv=imgInv.getGraphics(); // esto siempre bajo el if.
        }
   
        // Drawing order decides what shows on top: board first, then tokens, buildings and
        // ownership markers, and the dice last.
        BufferedImage mono = loadImage("monopoly.gif");
        grapInv.drawImage(mono,0, 0,this); // hay que dibujar primero el tablero y luego las fichas. Despues dados y demás.
      
        for (int i=0; i<this.jugador.size(); i++) {
            Jugador j=jugador.get(i);
            // The token is drawn at the pixel position stored on the player's current square.
            grapInv.drawImage( loadImage(j.getFicha().getTipo()) ,j.getPosicion().getX(), j.getPosicion().getY(),this);
            // Si tiene casas y hoteles, etc..
            Vector<Casilla> prop=j.getTodasPropiedadesV();
            for (int k=0; k<prop.size(); k++) {
                // Si tiene casas
                if(prop.get(k) instanceof Solar){
                    Solar s=(Solar)prop.get(k);
                    // Up to 4 houses are drawn 10 px apart, so 3 houses appear at x, x+10 and
                    // x+20. A count of 5 draws one hotel at x+20.
                    if(s.getNCasas()<5){
                        for (int a=0; a<s.getNCasas(); a++) {
                            int t=a*10; // cada casita está 10 píxel a la izquierda de la siguente
                            grapInv.drawImage( loadImage(j.getFicha().getCasa()) , prop.get(k).getX()+t, prop.get(k).getY(),this);
                        }
                    }else{ // Tiene hotel
                        if(s.getNCasas()==5){ // La condición está de más
                            grapInv.drawImage( loadImage(j.getFicha().getHotel()) , prop.get(k).getX()+20, prop.get(k).getY(),this);
                        }
                    }
                }
              // final graficar calles

                grapInv.drawImage( loadImage(j.getFicha().getMiniFicha()) , prop.get(k).getX(), prop.get(k).getY(),this);
            }
            

        } // final del for para dibujar a los jugadores
      
        // Each face value from 1 to 6 selects that face's image file by name.
        int d1=this.getDado().get(0).getValorCara();
        int d2=this.getDado().get(1).getValorCara();
        
        String cara1="";
        String cara2="";
        
        switch (d1) {
            case 1: cara1="uno.gif";
                    break;
            case 2: cara1="dos.gif";
                    break;
            case 3: cara1="tres.gif";
                    break;
            case 4: cara1="cuatro.gif";
                    break;
            case 5: cara1="cinco.gif";
                    break;
            case 6: cara1="seis.gif"; 
                    break;
        }

        switch (d2) {
            case 1: cara2="uno.gif";
                    break;
            case 2: cara2="dos.gif";
                    break;
            case 3: cara2="tres.gif";
                    break;
            case 4: cara2="cuatro.gif";
                    break;
            case 5: cara2="cinco.gif";
                    break;
            case 6: cara2="seis.gif"; 
                    break;
        }
        if (cara1.compareTo("")!=0 || cara2.compareTo("")!=0) {
            grapInv.drawImage( loadImage(cara1) ,350, 300, this);
            grapInv.drawImage( loadImage(cara2) ,450, 300, this);
        }
    
        // The finished frame is copied to the screen in a single call, so the partly drawn stages
        // never show.
        g.drawImage(imgInv,0,0,this);
    }
    
    @Override
    public void update(Graphics g){
        // Calls paint directly, skipping the default background clear; together with the buffer
        // this stops the flicker.
        paint(g); 
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Built from the id alone, so every board not yet saved hashes to 0.
        hash += (id != null ? id.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Tablero)) {
            return false;
        }
        Tablero other = (Tablero) object;
        // Two boards are equal when both ids are null or when the ids are equal.
        if (this.id != other.id && (this.id == null || !this.id.equals(other.id))) return false;
        return true;
    }

    @Override
    public String toString() {
        String res = "Tablero("+id+")";
        return res;
    }

    public int getRonda() {
        return ronda;
    }

    public void setRonda(int ronda) {
        this.ronda = ronda;
    }

    public int getRondasFin() {
        return rondasFin;
    }

    public void setRondasFin(int rondasFin) {
        this.rondasFin = rondasFin;
    }

    public boolean isFin() {
        return fin;
    }

    public void setFin(boolean fin) {
        this.fin = fin;
    }

   

}
