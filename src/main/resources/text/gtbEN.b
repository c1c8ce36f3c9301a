English
Polski
Español
Français
Italiano
Português
Русский
Yes
No
Enable sound?
Loading
Press a key
Main menu
Turn on camera
Instructions
Options
More games
Credits
Exit
Exit the game?
Night vision camera game. Programming, art and sound by the development team. All rights reserved.
Language
Turn on the camera and hold the phone still while it adjusts sound, brightness, contrast and objects. Then watch the screen closely: you may see what hides in the dark.
